/*
 * Binds a full-width banner thumb whose poster spans the screen minus the carousel padding on both
 * sides, in a 3:1 box. The image comes from the thumb's "3x1" cropped preview through Glide. Taps
 * go to the listener set through setOnThumbListener. Selection, progress and download callbacks
 * have no effect for this layout.
 */
package org.alriria.android.tv.mobile.presenter

import android.content.res.Resources
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.Thumb

class FullWideThumbPresenter : ThumbPresenter {

    private var mListener: ((Thumb, View) -> Unit)? = null

    override fun getViewResourceId(): Int = R.layout.full_wide_thumb

    override fun onBind(item: Thumb, view: View, isActivated: Boolean) {
        val poster = view.findViewById<ImageView>(R.id.thumb_poster)

        view.isActivated = isActivated
        // Uses the system display metrics, so the width is that of the whole screen rather than
        // that of the parent view.
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Without an app instance the padding counts as 0 and the poster takes the full screen
        // width.
        val padding = App.instance?.resources?.getDimension(R.dimen.carousel_padding) ?: 0F
        val url = item.croppedPreviewImages?.get("3x1") ?: ""

        val resolveWidth: Int = screenWidth - (padding.toInt() * 2)

        // Height is a third of the width, e.g. a 1080px screen with 16px padding gives 1048 × 349.
        poster.layoutParams = ConstraintLayout.LayoutParams(resolveWidth, (resolveWidth) / 3)

        Glide.with(view).load(App.authUrl(url)).placeholder(R.color.overlay).into(poster)

        // The listener is read at tap time, so one set after binding still applies.
        view.setOnClickListener { mListener?.invoke(item, view) }
    }

    override fun setSelectableState(item: Thumb, enabled: Boolean, view: View) {}
    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    override fun onProgress(progress: Progress?, view: View) {}
    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {}
    override fun setOnSelectClickListener(listener: (Int) -> Unit) {}
}
