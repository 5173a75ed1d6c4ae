/*
 * Binds one feed thumb into a vertical card: poster, episode label, title, description, an
 * optional season selector, a watch-progress bar and a download control. Taps on the card and on
 * the season button go to listeners set from outside. Taps on the download icon or its animation
 * pass through a login check before toggling the download. Download state comes from the shared
 * DownloadsViewModel list, matched by thumb id, and is drawn on a Lottie view through
 * DownloadProgressAnimator. The selection flag lives on the presenter, not the view, so it affects
 * every view this instance binds or updates afterwards.
 */
package org.alriria.android.tv.mobile.presenter

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.RenderersFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.download.DownloadTracker
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.LoginBottomSheetFragment
import java.util.Locale

class FullWidthThumbDetailsPresenter : ThumbPresenter {
    private var mListener: ((Thumb, View) -> Unit)? = null
    private var mSeasonSelectorListener: ((Int) -> Unit)? = null
    /**
     * Set only by setSelectableState. While true, initiateDownloadProgress wires the click
     * listeners and then stops, and updateProgress does nothing.
     */
    private var mSelectionEnabled: Boolean = false

    override fun getViewResourceId(): Int {
        return R.layout.content_thumb_vertical
    }

    /**
     * Sets static content first and download state last, because the download step may change the
     * visibility of the icon.
     */
    override fun onBind(item: Thumb, view: View, isActivated: Boolean) {
        view.findViewById<ImageView>(R.id.thumb_poster).let {
            // Uses the 16x9 cropped preview when there is no poster. The overlay colour shows
            // while Glide loads.
            val poster = item.poster ?: item.croppedPreviewImages?.get("16x9")
            Glide
                .with(view)
                .load(App.authUrl(poster))
                .placeholder(R.color.overlay)
                .into(it)
        }

        val seasonTextView = view.findViewById<TextView>(R.id.thumb_season)
        val season = item.season
        val episode = item.episode
        // The label needs both numbers above zero and the EPISODE type. For example, season 2 with
        // episode 0 hides it.
        if (season != null && season > 0 && episode != null && episode > 0 && item.enumerateDataType() == Thumb.DataType.EPISODE) {
            seasonTextView?.text = "Season $season, Episode $episode"
            seasonTextView?.visibility = View.VISIBLE
        } else {
            seasonTextView?.visibility = View.GONE
        }

        // The label text above is built in English, so this check hides it for any other default
        // language, even when the condition above made it visible.
        val currentLanguage = Locale.getDefault().language
        if (currentLanguage.toString() != "en") {
            seasonTextView?.visibility = View.GONE
        }
        // The checkbox follows the activated state, so a reused view shows the current item's
        // selection.
        view.isActivated = isActivated
        view.findViewById<CheckBox>(R.id.checkboxItemSelected)?.apply {
            isChecked = isActivated
        }
        view.findViewById<TextView>(R.id.thumb_title)?.apply {
            text = Thumb.tidy(item.title)
        }
        view.findViewById<TextView>(R.id.thumb_description)?.apply {
            text = Thumb.tidy(item.description)
        }

        val seasonSelectorTextView = view.findViewById<Button>(R.id.season_selector)
        val arrowDownImageView = view.findViewById<ImageView>(R.id.arrow_down_image)
        // The flag is nullable, so null is treated the same as false.
        if (item.seasonSelectorVisible == true) {
            seasonSelectorTextView?.text = RootActivity.instance?.getString(R.string.season_number, item.season)

            // A selected campaign, when set, is shown instead of the season number
            val selectedCampaign = item.selectedCampaign
            // An empty campaign string counts as none, and the season text is kept.
            if (selectedCampaign != null && selectedCampaign != "") {
                seasonSelectorTextView?.text = selectedCampaign
            }

            seasonSelectorTextView?.visibility = View.VISIBLE
            seasonSelectorTextView?.setOnClickListener {
                // Passes the item's season to the selector listener. If the season is null, the
                // tap does nothing.
                item.season?.let { mSeasonSelectorListener?.invoke(it) }
            }
            arrowDownImageView?.visibility = View.VISIBLE
        } else {
            seasonSelectorTextView?.visibility = View.GONE
            arrowDownImageView?.visibility = View.GONE
        }

        // Replaced on every bind, so a recycled view always reports the item it shows now.
        view.setOnClickListener {
            mListener?.invoke(item, view)
        }

        initiateDownloadProgress(item, view)
    }

    /**
     * Both the static icon and the progress animation get the same tap handler. The visuals are
     * then set from the current downloads list.
     */
    private fun initiateDownloadProgress(item: Thumb, view: View) {
        view.findViewById<ImageView>(R.id.downloaded_image)?.let {
            it.setOnClickListener {
                val fragmentManager = RootActivity.instance?.supportFragmentManager
                LoginBottomSheetFragment.loginIfNeeded(
                    {
                        // Runs the toggle on the main thread, since it may show a dialog and
                        // change views.
                        GlobalScope.launch(Dispatchers.Main) {
                            toggleDownload(item, view)
                        }
                    },
                    fragmentManager!!
                )
            }
        }

        view.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)?.let {
            it.setOnClickListener {
                val fragmentManager = RootActivity.instance?.supportFragmentManager
                LoginBottomSheetFragment.loginIfNeeded(
                    {
                        GlobalScope.launch(Dispatchers.Main) {
                            toggleDownload(item, view)
                        }
                    },
                    fragmentManager!!
                )
            }
        }

        // Selection mode keeps the download controls hidden, as setSelectableState set them.
        if (mSelectionEnabled) {
            return
        }
        // Find current cell in existing downloads...
        var isDownloaded = false
        // Every entry is checked without stopping early, so if several downloads share the id, the
        // last one decides the final visuals.
        DownloadsViewModel.getInstance().downloads.value?.let {
            it.forEach { download ->
                if (download.thumb.id == item.id) {
                    // Thumbnail update to reflect downloaded state
                    val percentDownloaded = download.percentDownloaded
                    // Only a download at exactly 100 switches the icon to the downloaded image.
                    // Any other value leaves the icon to updateProgress.
                    if (percentDownloaded == 100F) {
                        val downloadedImg = view.findViewById<ImageView>(R.id.downloaded_image)
                        downloadedImg?.visibility = View.VISIBLE
                        downloadedImg?.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.ic_downloaded))
                    }
                    // Passes animate as false, so a rebound view jumps straight to its state
                    // instead of replaying the animation.
                    updateProgress(percentDownloaded, view, false)
                    isDownloaded = true
                } // thumb matches
            }
        }
        // A thumb with no entry in the current downloads list gets the start icon, but only if it
        // is downloadable; a non-downloadable thumb gets none. Either way the progress animation
        // is hidden, so a reused view keeps nothing of the item it showed before.
        if (!isDownloaded) {
            view.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)?.visibility = View.GONE
            val downloadedImg = view.findViewById<ImageView>(R.id.downloaded_image)
            downloadedImg?.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.ic_download_start))
            downloadedImg?.visibility = if (item.IsDownloadable()) View.VISIBLE else View.INVISIBLE
        }
    }

    // Handle the start and stoppage of a download
    private fun startDownload(item: Thumb) {
        val renderersFactory: RenderersFactory = App.instance!!.buildRenderersFactory(true)
        val contentUri = Uri.parse(item.videoURL)

        val downloadTracker: DownloadTracker = App.instance!!.downloadTracker
        // Download start
        RootActivity.instance?.supportFragmentManager?.let { fragmentManager ->
            downloadTracker.toggleDownload(
                RootActivity.instance,
                fragmentManager,
                item,
                contentUri!!,
                "m3u8",
                renderersFactory
            )
        }
    }

    /**
     * If a download for this thumb already exists, asks for confirmation to delete it. Otherwise
     * starts a new one. When several downloads match, the last match is the one offered for
     * deletion.
     */
    internal fun toggleDownload(item: Thumb, view: View) {
        // This asks the user if they want to delete a download
        var targetDownload: DownloadThumb? = null
        DownloadsViewModel.getInstance().downloads.value?.let { downloadthumbs ->
            downloadthumbs.forEach {
                if (it.thumb.id == item.id) {
                    targetDownload = it
                }
            }
        }

        // The dialog is built on the main thread with RootActivity as its context.
        targetDownload?.let {
            GlobalScope.launch(Dispatchers.Main) {
                val deleteDialog = AlertDialog.Builder(RootActivity.instance)
                    .setMessage(R.string.delete_download_confirm)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        it.uri?.let { uri ->
                            DownloadsViewModel.getInstance().removeDownload(uri)
                            // Resets the cell to the start icon right away, without waiting for
                            // the view model list to change. If the download has no uri, OK just
                            // closes the dialog.
                            val downloadedImg = view.findViewById<ImageView>(R.id.downloaded_image)
                            downloadedImg?.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.ic_download_start))
                            downloadedImg?.visibility = View.VISIBLE
                            val downloadProgressAnimationView = view.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)
                            downloadProgressAnimationView?.visibility = View.GONE
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                deleteDialog.show()
            }
        } ?: run {
            startDownload(item)
        }
    }

    /**
     * The progress value is a percentage from 0 to 100. A new animator wrapper is made around the
     * Lottie view on each call.
     */
    private fun updateProgress(progress: Float, view: View, animate: Boolean) {
        if (mSelectionEnabled) {
            return
        }
        val lottieAnimationView =
            view.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)
                ?: return
        val downloadProgressAnimator = DownloadProgressAnimator(lottieAnimationView)

        when (progress) {
            // At zero the static icon is hidden, so only the animation's start frame shows.
            0F -> {
                view.findViewById<ImageView>(R.id.downloaded_image)?.visibility = View.INVISIBLE
                downloadProgressAnimator.toStartProgress(animate)
            } // not yet downloading
            // At 100 the icon's visibility is left untouched. initiateDownloadProgress makes it
            // visible when the view is bound.
            100F -> {
                // finished downloading
                downloadProgressAnimator.toEndProgress(animate)
            } // downloaded
            else -> {
                view.findViewById<ImageView>(R.id.downloaded_image)?.visibility = View.INVISIBLE
                // Scales the percentage to a fraction, so 42.5 becomes 0.425.
                downloadProgressAnimator.setProgress(progress / 100, animate)
            } // update progress
        }
    }

    /**
     * Live progress updates animate between frames, unlike the values set at bind time.
     */
    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {
        updateProgress(downloadThumb.percentDownloaded, view, true)
    }

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    /**
     * Shows how much has been watched. If the progress, its elapsed time or its duration is
     * missing, the bar is hidden but keeps its layout space.
     */
    override fun onProgress(progress: Progress?, view: View) {
        val horizontalProgressView = view.findViewById<ProgressBar>(R.id.progress_bar)

        val elapsed = progress?.elapsed
        val duration = progress?.duration
        if (elapsed != null && duration != null) {
            // Both values are cut to whole numbers, so the bar counts whole units of the duration.
            horizontalProgressView?.max = duration.toInt()
            // An elapsed value of -1 fills the bar. For example, a duration of 1800.0 sets both
            // max and progress to 1800.
            if (elapsed == -1.0) {
                horizontalProgressView?.progress = horizontalProgressView.max
            } else {
                horizontalProgressView?.progress = elapsed.toInt()
            }
            horizontalProgressView?.visibility = View.VISIBLE
        } else {
            horizontalProgressView?.visibility = View.INVISIBLE
        }
    }

    override fun setOnSelectClickListener(listener: (Int) -> Unit) {
        mSeasonSelectorListener = listener
    } // season selection button

    /**
     * Switches the card between selection mode and normal mode. Turning selection off redraws the
     * download controls from the view model, which undoes the hiding done when it was turned on.
     */
    override fun setSelectableState(item: Thumb, enabled: Boolean, view: View) {
        mSelectionEnabled = enabled
        if (mSelectionEnabled) {
            view.findViewById<CheckBox>(R.id.checkboxItemSelected)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.downloaded_image)?.visibility = View.INVISIBLE
            view.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)?.visibility = View.GONE
        } // just selectable
        else {
            view.findViewById<CheckBox>(R.id.checkboxItemSelected)?.visibility = View.INVISIBLE
            initiateDownloadProgress(item, view)
        } // normal mode
    }

}// class
