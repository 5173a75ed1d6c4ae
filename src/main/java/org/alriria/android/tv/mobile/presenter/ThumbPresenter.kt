/*
 * Declares what a thumb presenter provides: a layout id, binding of a Thumb into a view, listener
 * registration, and hooks for selection, download and playback progress.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View

import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.Thumb

interface ThumbPresenter {
    fun getViewResourceId(): Int
    /**
     * isActivated defaults to false, so callers may bind without it.
     */
    fun onBind(item: Thumb, view: View, isActivated: Boolean = false)
    fun setOnThumbListener(listener: (Thumb, View) -> Unit)
    fun setOnSelectClickListener(listener: (position: Int) -> Unit)
    fun setSelectableState(item: Thumb, enabled: Boolean, view: View)
    fun onDownloadProgress(downloadThumb: DownloadThumb, view: View)
    fun onProgress(progress: Progress?, view: View)
}
