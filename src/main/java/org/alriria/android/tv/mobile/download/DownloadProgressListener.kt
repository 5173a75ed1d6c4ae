/*
 * Callback for receiving progress updates about one downloading episode.
 */
package org.alriria.android.tv.mobile.download

interface DownloadProgressListener {
    fun onDownloadProgress(downloadThumb: DownloadThumb)
}
