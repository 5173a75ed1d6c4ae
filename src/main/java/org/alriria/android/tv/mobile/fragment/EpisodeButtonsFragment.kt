/*
 * Shows a row of action buttons for one episode (download, rate, seen-it, share and my-list) and
 * keeps their look in step with the state held by ProgressTracker and DownloadsViewModel. The
 * Thumb comes in as a Serializable argument and is read in onCreateView; every id-based action
 * then does nothing while mThumb or its id is null. onViewCreated wires the click handlers,
 * wrapping all but share in LoginBottomSheetFragment.loginIfNeeded, and then paints each button
 * from stored state. Each action first changes ProgressTracker and then calls the matching update
 * method, which reads the state back to redraw the button.
 */
package org.alriria.android.tv.mobile.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.RotateDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.SeenItEventBus
import org.alriria.android.tv.mobile.app.databinding.FragEpisodeButtonsBinding
import org.alriria.android.tv.mobile.download.DownloadTracker
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.feed.VideoRating
import org.alriria.android.tv.mobile.presenter.DownloadProgressAnimator

class EpisodeButtonsFragment : Fragment(), DownloadTracker.Listener {
    companion object {
        private val TAG = EpisodeButtonsFragment::class.java.simpleName
        /**
         * Argument key under which the caller stores the Thumb as a Serializable; onCreateView
         * reads it back with a safe cast.
         */
        const val EPISODE_THUMB = "episode_thumb"
    }
    /**
     * Assigned in onCreateView, so touching it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragEpisodeButtonsBinding
    /**
     * Stays null when the argument is missing or is not a Thumb.
     */
    private var mThumb: Thumb? = null
    /**
     * Created on the first progress update and reused afterwards, so later updates go through the
     * same animator.
     */
    private var downloadAnimator: DownloadProgressAnimator? = null
    private var downloadTracker: DownloadTracker? = null

    /**
     * The star is redrawn from ProgressTracker after the toggle, so the button shows whatever
     * state was actually stored.
     */
    internal fun addToList() {
        mThumb?.id?.let { videoID ->
            ProgressTracker.toggleToMyList(videoID)
        }
        updateMyListButton()
    }

    /**
     * Scans the current download list for this id: a finished entry gets the done icon, and a
     * partial one is drawn at once without animation. An id missing from the list also counts as
     * not finished.
     */
    private fun initiateDownloadProgress(videoID: String) {
        var downloaded = false
        DownloadsViewModel.getInstance().downloads.value?.forEach {
            if (videoID == it.thumb.id) {
                // Exact float match, so 99.9f takes the else branch and draws 0.999 of the ring.
                when (val progress = it.percentDownloaded) {
                    100.0f -> {
                        binding.downloadButton.icon = context?.getDrawable(R.drawable.ic_download_done)
                        downloaded = true
                    }
                    else -> {
                        binding.downloadButton.icon = null
                        updateProgress(progress, false)
                    }
                }
            }
        }
        // Not finished yet: follow the progress as downloads change
        if (!downloaded) {
            // The observer is tied to this fragment's view lifecycle and matches entries against
            // mThumb's id, not the `videoID` argument.
            DownloadsViewModel.getInstance().downloads.observe(viewLifecycleOwner, {
                it.forEach {
                    if (it.thumb.id == mThumb?.id) {
                        Log.d(TAG, "${it.url}: ${it.percentDownloaded}")
                        // Each later emission animates the ring to the new percentage.
                        updateProgress(it.percentDownloaded, true)
                    }
                }
            })
        }
    }

    /**
     * Returns early when there is no thumb or video address. fragmentManager!! throws if the
     * fragment is no longer attached.
     */
    internal fun onDownloadButtonClick() {
        val factory = App.getInstance()!!.buildRenderersFactory(true)
        val videoURL = Uri.parse(mThumb?.videoURL ?: return)
        // Nothing happens unless a thumb with a video address and a tracker exist.
        if (mThumb != null && downloadTracker != null) downloadTracker!!.toggleDownload(context, fragmentManager!!, mThumb!!,videoURL, "m3u8", factory)
    }

    /**
     * Flips the stored flag: a video already marked watched becomes unwatched, and only the
     * watched snackbar offers an action that opens the seen-it screen.
     */
    internal fun onSeenItClick() {
        mThumb?.id?.let { videoID ->
            val watched = !ProgressTracker.videoMarkedWatched(videoID)
            ProgressTracker.setWatched(videoID, watched)
            val snackBar = if (watched) Snackbar.make(requireView(), R.string.seen_it_dfc1aa00_marked_watched, Snackbar.LENGTH_LONG)
                .setBackgroundTint(resources.getColor(R.color.white))
                .setAction(R.string.seen_it_dfc1aa00_watched_button) {
                    RootActivity.instance?.showSeenIt()
                }
            else Snackbar.make(requireView(), R.string.seen_it_dfc1aa00_marked_notwatched, Snackbar.LENGTH_LONG)
                .setBackgroundTint(resources.getColor(R.color.white))
            snackBar.show()
            updateSeenItButton()
            // GlobalScope is not tied to this fragment, so the publish still runs after the
            // fragment is gone.
            GlobalScope.launch(Dispatchers.Main) {
                SeenItEventBus.publish(true)
            }
        }
    }

    /**
     * Cycles the stored rating THUMBUP → THUMBDOWN → NOTSET → THUMBUP, and any other value goes to
     * THUMBUP. Passing the new value makes updateRateButton both draw and save it.
     */
    internal fun rateContent() {
        mThumb?.id?.let { videoID ->
            when (ProgressTracker.getRating(videoID)) {
                VideoRating.THUMBUP -> updateRateButton(true, VideoRating.THUMBDOWN)
                VideoRating.THUMBDOWN -> updateRateButton(true, VideoRating.NOTSET)
                else -> updateRateButton(true, VideoRating.THUMBUP)
            }
        }
    }

    private fun shareContent() {
        // For a normal episode the text joins the title, the site address and the thumb's path.
        // With no thumb, or for the live thumb, a fixed channel message is shared.
        val shareText = if (mThumb != null && mThumb != Thumb.live) mThumb?.title + " https://www.streaming-channel.example" + mThumb?.path
        else "Watch Channel TV https://www.streaming-channel.example/tv/"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        context?.let { ct ->
            ContextCompat.startActivity(ct, Intent.createChooser(shareIntent, getString(R.string.coundown_share)), null)
        }
    }

    /**
     * Listed: filled star, highlight fill and a 4px white stroke. Not listed: empty star,
     * transparent fill and a 3px border-colour stroke. Without an id the layout defaults stay.
     */
    private fun updateMyListButton() {
        mThumb?.id?.let { videoID ->
            val inMyList = ProgressTracker.checkMyList(videoID)
            if (inMyList) {
                binding.addToListButton.icon = context?.getDrawable(R.drawable.star_full)
                binding.addToListButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSeenIt))
                binding.addToListButton.strokeWidth = 4
                binding.addToListButton.setStrokeColorResource(R.color.white)
            } else {
                binding.addToListButton.icon = context?.getDrawable(R.drawable.star_empty)
                binding.addToListButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                binding.addToListButton.strokeWidth = 3
                binding.addToListButton.setStrokeColorResource(R.color.episodeButtonBorderColor)
            }
        }
    }

    /**
     * Makes the ring visible, then maps the percentage. 0 resets it, 100 completes it, and
     * anything else is scaled to a fraction, e.g. 45f becomes 0.45.
     */
    private fun updateProgress(progress: Float, animate: Boolean) {
        binding.downloadProgressAnimationView.also {
            it.visibility = View.VISIBLE
            if (downloadAnimator == null) downloadAnimator = DownloadProgressAnimator(it)
            when (progress) {
                0.0f -> {
                    downloadAnimator!!.toStartProgress(animate)
                    binding.downloadButton.icon = null
                }
                // The icon is left alone here, so a done icon set earlier stays on a finished
                // download.
                100.0f -> {
                    downloadAnimator!!.toEndProgress(animate)
                }
                else -> {
                    downloadAnimator!!.setProgress(progress/100.0f, animate)
                    binding.downloadButton.icon = null
                }
            }
        }
    }

    /**
     * A null rating redraws the stored value without saving it. A non-null rating is drawn and
     * then saved.
     */
    private fun updateRateButton(animate: Boolean, rating: VideoRating? = null) {
        mThumb?.id?.let { videoID ->
            val currentRating = rating ?: ProgressTracker.getRating(videoID)
            when (currentRating) {
                VideoRating.THUMBUP ->{
                    binding.rateButton.icon = context?.getDrawable(R.drawable.ic_thumbs_up_solid)
                }
                VideoRating.THUMBDOWN -> {
                    // Thumbs-down is the thumbs-up image turned over. RotateDrawable maps level
                    // 0..10000 onto fromDegrees..toDegrees, so level 10000 gives 180°, and
                    // animating the level from 0 to 10000 over 300 ms flips the icon.
                    val d = RotateDrawable()
                    d.drawable = context?.getDrawable(R.drawable.ic_thumbs_up_solid)
                    d.toDegrees = 180f
                    d.setLevel(10000)
                    if (animate) {
                        val animator: ObjectAnimator = ObjectAnimator.ofInt(
                            d, "level", 0, 10000
                        )
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 300 //ms
                        animator.start()
                    }
                    binding.rateButton.icon = d
                }
                else -> {
                    binding.rateButton.icon = context?.getDrawable(R.drawable.ic_thumbs_up_regular)
                    // ProgressTracker still holds the old rating here because saving happens after
                    // drawing. This is what detects a change from THUMBDOWN to NOTSET so it can
                    // animate.
                    if (ProgressTracker.getRating(videoID) == VideoRating.THUMBDOWN && animate) {
                        val d = RotateDrawable()
                        d.drawable = context?.getDrawable(R.drawable.ic_thumbs_up_regular)
                        // fromDegrees 180 with toDegrees left at 0 runs the flip the other way,
                        // from upside down back to upright.
                        d.fromDegrees = 180f
                        d.setLevel(10000)
                        val animator: ObjectAnimator = ObjectAnimator.ofInt(
                            d, "level", 0, 10000
                        )
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 300 //ms
                        animator.start()
                        binding.rateButton.icon = d
                    }
                }
            }
            // Saved only after drawing; saving first would hide the old THUMBDOWN from the check
            // above.
            if (rating != null)
                ProgressTracker.rateVideo(videoID, rating)
        }
    }

    /**
     * Resets to the unwatched style first, so a missing id or an unwatched video both end up with
     * the plain border.
     */
    private fun updateSeenItButton() {
        binding.seenitButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.seenitButton.strokeWidth = 3
        binding.seenitButton.setStrokeColorResource(R.color.episodeButtonBorderColor)
        mThumb?.id?.let { videoID ->
            if (ProgressTracker.videoMarkedWatched(videoID)) {
                binding.seenitButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSeenIt))
                binding.seenitButton.strokeWidth = 4
                binding.seenitButton.setStrokeColorResource(R.color.white)
            }
        }
    }

    /**
     * The rate and seen-it buttons are never shown together. INVISIBLE keeps the hidden button's
     * space in the layout.
     */
    fun hideSeenItButton(){
        binding.rateButton.visibility = View.VISIBLE
        binding.seenitButton.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // App.getInstance()!! throws if no application instance is available.
        downloadTracker = App.getInstance()!!.downloadTracker
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The thumb is read here, before onViewCreated paints the buttons from it.
        binding = DataBindingUtil.inflate<FragEpisodeButtonsBinding>(inflater, R.layout.frag_episode_buttons, container, false).also {
            mThumb = arguments?.getSerializable(EPISODE_THUMB) as? Thumb
        }
        return binding.root
    }

    override fun onDownloadsChanged() {
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started; onStop removes the same listener, so start and stop calls
        // pair up.
        downloadTracker?.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        downloadTracker?.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The download action runs inside a main-thread coroutine after any login the helper
        // requires.
        binding.downloadButton.setOnClickListener {
            LoginBottomSheetFragment.loginIfNeeded({
                GlobalScope.launch(Dispatchers.Main) {
                    onDownloadButtonClick()
                }
            }, fragmentManager!!)
        }

        binding.rateButton.setOnClickListener {
            LoginBottomSheetFragment.loginIfNeeded({
                rateContent()
            }, fragmentManager!!)
        }
        binding.seenitButton.setOnClickListener {
                LoginBottomSheetFragment.loginIfNeeded({
                    onSeenItClick()
                }, fragmentManager!!)
            }
        // The "seenit" feature picks which of the two buttons appears. A null
        // RootActivity.instance counts as the feature being off.
        if (RootActivity.instance?.HasFeature("seenit") == true) showSeenItButton()
        else hideSeenItButton()

        binding.shareButton.setOnClickListener {
            shareContent()
        }
        binding.addToListButton.setOnClickListener {
            LoginBottomSheetFragment.loginIfNeeded({
                addToList()
            }, fragmentManager!!)
        }

        // Initial paint after the listeners are set: download progress only when an id exists,
        // then the list, rating and seen-it buttons from stored state.
        mThumb?.id?.let { videoID ->
            initiateDownloadProgress(videoID)
        }
        updateMyListButton()
        updateRateButton(false)
        updateSeenItButton()
    }

    fun showSeenItButton(){
        binding.rateButton.visibility = View.INVISIBLE
        binding.seenitButton.visibility = View.VISIBLE
    }
}
