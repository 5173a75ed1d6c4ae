/*
 * Declares the contract for tracking watch progress, ratings and a saved list, each keyed by a
 * string id. It also lets callers register listeners for Progress updates. Instances come from a
 * Provider given Dependencies, which declares no members.
 */
package org.alriria.android.tv.mobile.feed

interface ProgressTrackerFeature {

    interface Provider {
        fun get(dependencies: Dependencies): ProgressTrackerFeature
    }

    interface Dependencies {
    }

    interface Listener {
        /**
         * Progress is nullable here, so listeners must handle a null update.
         */
        fun onProgress(progress: Progress?)
    }

    fun videoWatched(id: String): Boolean

    fun updateProgress(id: String, progress: Progress)

    fun accumulateWatched(watched: Double, id: String?)

    fun markCompleted(id: String)

    fun listenOn(id: String, listener: Listener)

    fun listenOnce(id: String, listener: Listener)

    fun rateVideo(id: String, rating: VideoRating)

    fun getRating(id: String): VideoRating

    fun flushProgress()

    fun toggleToMyList(id: String)

    fun removeFromMyList(id: String)

    fun checkMyList(id: String): Boolean

    fun getMyList(): List<String>

    fun listenOff(id: String, listener: Listener)

    fun get(deps: Dependencies): ProgressTrackerFeature
}
