/*
 * Base presenter for thumbs drawn with the content_thumb layout. Subclasses supply onBind and the
 * select-click listener. This class draws watch progress into the layout's progress_bar and keeps
 * the thumb listener in mListener for subclasses to call. Download progress and selectable state
 * do nothing here.
 */
package org.alriria.android.tv.mobile.presenter.abstract_interface

import android.view.View
import android.widget.ProgressBar

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.ThumbPresenter

abstract class ContentThumbPresenter : ThumbPresenter {
    /**
     * Stays null until setOnThumbListener runs, so subclasses calling it need a null check.
     */
    protected var mListener: ((Thumb, View) -> Unit)? = null

    override fun getViewResourceId(): Int = R.layout.content_thumb

    abstract override fun onBind(item: Thumb, view: View, isActivated: Boolean)

    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {}

    override fun onProgress(progress: Progress?, view: View) {
        val pb: ProgressBar = view.findViewById(R.id.progress_bar)
        var elapsed: Double? = null
        var duration: Double? = null
        if (progress != null) {
            elapsed = progress.elapsed
            duration = progress.duration
        }
        if (elapsed != null && duration != null) {
            // Max is set before progress so the new progress is clamped against this duration
            // rather than the previous max. toInt truncates, so duration 120.7 and elapsed 45.9
            // give max 120 and progress 45.
            pb.max = duration.toInt()
            // an elapsed value of -1 marks the video as fully watched
            if (elapsed == -1.0) {
                pb.progress = pb.max
            } else {
                pb.progress = elapsed.toInt()
            }
            pb.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the bar's space when progress or either of its
            // fields is null.
            pb.visibility = View.INVISIBLE
        }
    }

    abstract override fun setOnSelectClickListener(
        listener: (position: Int) -> Unit
    )

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    override fun setSelectableState(item: Thumb, enabled: Boolean, view: View) {}
}
