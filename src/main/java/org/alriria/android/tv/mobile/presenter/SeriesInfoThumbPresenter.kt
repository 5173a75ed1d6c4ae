/*
 * Binds a series header card. The thumb's title and description go in unchanged, the card is
 * widened to the screen less padding on both sides, and the 2x3 cropped preview is loaded into the
 * poster through Glide. Taps forward the thumb and view to the listener given to
 * setOnThumbListener, while the selection, progress and download hooks do nothing.
 */
package org.alriria.android.tv.mobile.presenter

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.Thumb

class SeriesInfoThumbPresenter(
) : ThumbPresenter {

    /**
     * Stays null until setOnThumbListener is called, and taps before then are ignored.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null

    override fun getViewResourceId() = R.layout.series_info_thumb

    override fun onBind(item: Thumb, view: View, isActivated: Boolean) {
        val series_title: TextView = view.findViewById(R.id.series_title)
        val series_description: TextView = view.findViewById(R.id.series_description)
        val poster: ImageView? = view.findViewById(R.id.thumb_poster)

        view.isActivated = isActivated

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val thumbPadding: Int = ((App.instance?.resources?.getDimension(R.dimen.content_thumb_margin) ?: 0F) +
                (App.instance?.resources?.getDimension(R.dimen.carousel_padding) ?: 0F)).toInt()

        // Uses only the "2x3" crop; a missing map or key falls back to an empty string.
        val cover = item.croppedPreviewImages?.get("2x3") ?: ""

        series_title.text = item.title
        series_description.text = item.description

        val params = view.layoutParams
        // For example, a margin plus carousel padding of 24px on a 1080px screen gives a card
        // 1032px wide.
        params.width = screenWidth - (thumbPadding * 2)

        //load thumbnail
        Glide
            .with(view)
            .load(App.authUrl(cover))
            .placeholder(R.color.overlay)
            .into(poster!!)

        view.setOnClickListener { v -> mListener?.let { it(item, v) } }
    }

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    override fun setSelectableState(item: Thumb, enabled: Boolean, view: View) {
        // noop -- we don't use this feature for this presenter
    }

    override fun setOnSelectClickListener(listener: (position: Int) -> Unit) {
        // noop -- we don't use this feature for this presenter
    }

    override fun onProgress(progress: Progress?, view: View) {
       // noop
    }
    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {
       // noop -- we don't support DL for this unit
    }
}
