/*
 * Pairs a feed thumb with its download URL and tracks its progress.
 */
package org.alriria.android.tv.mobile.download

import android.net.Uri
import org.alriria.android.tv.mobile.feed.Thumb

class DownloadThumb(val thumb: Thumb, val url: String) {
    var percentDownloaded: Float = 0f

    /**
     * True only when progress equals exactly 100.
     */
    val isDone: Boolean
        get() = percentDownloaded == 100f

    val uri: Uri? get() {
        return if(url != "" && url != "null") Uri.parse(url) else null
    }
}
