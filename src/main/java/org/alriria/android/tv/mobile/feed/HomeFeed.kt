package org.alriria.android.tv.mobile.feed

import java.io.Serializable

data class HomeFeed(val Id : String? = null,
                    val Title: String? = null,
                    val Template: String? = null,
                    val DataSource: String? = null,
                    val Size: Int = 0,
                    var Data: List<Thumb>? = null) : Serializable {

    /**
     * A null Template is passed as an empty string, which yields UNKNOWN.
     */
    fun enumerateTemplateType(): FeedType = FeedType.fromString(Template ?: "")

    enum class FeedType(val template: String) {
        UNKNOWN("unknown"),
        FEATURED_SERIES_WIDE("featured-series-wide"),
        FEATURED_SERIES_MOSAIC("series-mosaic"),
        DOCS_CAROUSEL("docs-carousel"),
        FILMS_CAROUSEL("films-carousel"),
        SERIES_CAROUSEL("series-carousel"),
        LAUNCH_SPECIAL("launch-special");

        companion object {
            /**
             * Matching is exact and case-sensitive; an empty, null or unrecognised template falls
             * back to UNKNOWN rather than throwing.
             */
            fun fromString(value: String): FeedType = values().firstOrNull { it.template == value } ?: UNKNOWN

        }
    }
}
