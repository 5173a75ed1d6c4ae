package org.alriria.android.tv.mobile.feed

import java.io.Serializable
import se.belnetra.kotshi.JsonSerializable

@JsonSerializable
data class Carousel(
    val Id: String? = null,
    var Title: String? = null,
    val Template: String? = null,
    val Data: List<Thumb>? = null
) : Serializable {

    companion object {
        val AboutPage: Carousel = Carousel(null, "About", null, null)

        val DocInfoPage: Carousel = Carousel(null, "Docs", null, null)

        val DocFilmInfoPage: Carousel = Carousel(null, "Film", null, null)
    }

    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or the generated
     * JSON adapter.
     */
    var DisabledMomentum: Boolean = false

    fun enumerateTemplateType(): TemplateType {
        // SERIES_INFO has no branch here and maps to UNKNOWN, as does a null or unrecognized
        // Template.
        return when (Template) {
            TemplateType.EPISODES_CAROUSEL.template -> TemplateType.EPISODES_CAROUSEL
            TemplateType.ORIGINAL_SERIES.template -> TemplateType.ORIGINAL_SERIES
            TemplateType.FEATURED_NOW.template -> TemplateType.FEATURED_NOW
            else -> TemplateType.UNKNOWN
        }
    }

    enum class TemplateType(val template: String) {
        UNKNOWN("unknown"),
        ORIGINAL_SERIES("original-series"),
        EPISODES_CAROUSEL("episodes-carousel"),
        SERIES_INFO("series-info"),
        FEATURED_NOW("featured-now")
    }
}
