/*
 * Describes one home feed row parsed by Moshi, and maps its template string onto a fixed set of
 * feed types.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable

data class HomeFeed(@Json(name = "Id") val id : String? = null,
                    @Json(name = "Title") val title: String? = null,
                    @Json(name = "Template") val template: String? = null,
                    @Json(name = "DataSource") val dataSource: String? = null,
                    @Json(name = "Size") val size: Int = 0,
                    @Json(name = "Data") var data: List<Thumb>? = null) : Serializable {

    /**
     * A null template is looked up as an empty string, which matches no entry and so yields
     * UNKNOWN.
     */
    fun enumerateTemplateType(): FeedType = FeedType.fromString(template ?: "")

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
             * Matching uses exact, case-sensitive equality: "docs-carousel" gives DOCS_CAROUSEL,
             * while "Docs-Carousel" falls back to UNKNOWN.
             */
            fun fromString(value: String): FeedType = values().firstOrNull { it.template == value } ?: UNKNOWN

        }
    }
}
