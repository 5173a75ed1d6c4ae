/*
 * Represents a feed row decoded from JSON with capitalized keys, holding an id, a title, a
 * template name and its thumbs. It also defines three fixed rows that carry only a title.
 * enumerateTemplateType turns the template string into a TemplateType constant.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class Carousel(
    @Json(name = "Id") val id: String? = null,
    @Json(name = "Title") var title: String? = null,
    @Json(name = "Template") val template: String? = null,
    @Json(name = "Data") val data: List<Thumb>? = null
) : Serializable {

    companion object {
        /**
         * These rows are shared singletons and title is a var, so changing one row's title changes
         * it wherever that row is used.
         */
        val aboutPage: Carousel = Carousel(null, "About", null, null)

        val docInfoPage: Carousel = Carousel(null, "Docs", null, null)

        val docFilmInfoPage: Carousel = Carousel(null, "Film", null, null)
    }

    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it.
     */
    var disabledMomentum: Boolean = false

    fun enumerateTemplateType(): TemplateType {
        // SERIES_INFO has no branch here and maps to UNKNOWN, as does a null or unrecognized
        // template.
        return when (template) {
            TemplateType.EPISODES_CAROUSEL.template -> TemplateType.EPISODES_CAROUSEL
            TemplateType.ORIGINAL_SERIES.template -> TemplateType.ORIGINAL_SERIES
            TemplateType.FEATURED_NOW.template -> TemplateType.FEATURED_NOW
            else -> TemplateType.UNKNOWN
        }
    }

    /**
     * Each constant's template string is compared against the raw Template value from JSON.
     */
    enum class TemplateType(val template: String) {
        UNKNOWN("unknown"),
        ORIGINAL_SERIES("original-series"),
        EPISODES_CAROUSEL("episodes-carousel"),
        SERIES_INFO("series-info"),
        FEATURED_NOW("featured-now")
    }
}
