package org.alriria.android.tv.mobile.utils

import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.Thumb

class UpnextHandler(var allEpisodes: List<Thumb>, var currentEpisode: Thumb) {

    // first episode other than the current one that has not been watched yet
    fun getNext(): Thumb? {
        // Returns null when every other episode is watched or has a null id; list order decides
        // which comes first.
        return allEpisodes.firstOrNull {
            val id = it.id
            return@firstOrNull if (id == null) false else id != currentEpisode.id && !ProgressTracker.videoWatched(id)
        }
    }
}
