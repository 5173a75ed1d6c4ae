/*
 * Maps each rating to its text form and parses text back, falling back to NOTSET when no form
 * matches exactly.
 */
package org.alriria.android.tv.mobile.feed

enum class VideoRating(val value: String) {
    NOTSET("NotSet"),
    THUMBUP("ThumbUp"),
    THUMBDOWN("ThumbDown");

    companion object {
        fun fromString(value: String) : VideoRating {
            VideoRating.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NOTSET
        }
    }
}
