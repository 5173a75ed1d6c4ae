/*
 * Models one feed item whose fields map to capitalized JSON keys through Moshi's @Json names, with
 * every constructor field nullable or defaulted. enumerateDataType turns the raw type string into
 * a DataType, and IsDownloadable combines that result with IsFilm. IsFilm checks the category list
 * and two type values. SeriesEpisodeShort builds a display label and cleans it with the shared
 * tidy helper. The nested Break and CtaItem classes are declared Serializable like Thumb.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable

data class Thumb(
    @Json(name = "Id") val id: String? = null,

    @Json(name = "Title") val title: String? = null,

    @Json(name = "Description") val description: String? = null,

    @Json(name = "Category") val category: List<String>? = null,

    @Json(name = "Path") val path: String? = null,

    @Json(name = "VideoURL") val videoURL: String? = null,

    @Json(name = "SeriesPromo") val seriesPromo: String? = null,

    @Json(name = "Link") val link: String? = null,

    @Json(name = "Season") var season: Int? = null,

    @Json(name = "Episode") val episode: Int? = null,

    @Json(name = "Poster") val poster: String? = null,

    @Json(name = "TallPoster") val tallPoster: String? = null,

    @Json(name = "FullDescription") val fullDescription: String? = null,

    @Json(name = "Breaks") val breaks: List<Break>? = null,

    @Json(name = "PrerollVideoSources") val prerollVideoSources: Map<String, String>? = null,

    @Json(name = "CroppedPreviewImages") val croppedPreviewImages: Map<String, String>? = null,

    @Json(name = "Background") val background: String? = null,

    @Json(name = "Series") val series: String? = null,

    @Json(name = "Trailer") val trailer: Boolean = false,

    @Json(name = "CallToAction") val callToAction: List<CtaItem>? = null,

    @Json(name = "Type") val type: String? = null,

    @Json(name = "SelectedCampaign") var selectedCampaign: String? = null,

    @Json(name = "Related") val related: List<RelatedItem>? = null
) : Serializable {
    data class Break(val start: Double?, val duration: Double?) : Serializable

    data class CtaItem(
        @Json(name = "Id") val id: String? = null,
        @Json(name = "Type") val type: String? = null,
        @Json(name = "BarColor") val barColor: String? = null,
        @Json(name = "Image") val image: String? = null,
        @Json(name = "ImageWidth") val imageWidth: Int? = null,
        @Json(name = "FirstLine") val firstLine: String? = null,
        @Json(name = "SecondLine") val secondLine: String? = null,
        @Json(name = "TextColor") val textColor: String? = null,
        @Json(name = "ButtonText") val buttonText: String? = null,
        @Json(name = "ButtonColor") val buttonColor: String? = null,
        @Json(name = "Url") val url: String? = null
    ) : Serializable

    class RelatedItem : Serializable

    /**
     * Declared in the body rather than the constructor, so it is left out of the generated equals,
     * hashCode, copy and toString.
     */
    var seasonSelectorVisible: Boolean? = null

    /**
     * A null category list gives false. Otherwise List.contains needs an exact, case-sensitive
     * match, so "films" does not match "Films".
     */
    fun HasCategory(cat: String): Boolean {
        return if (category != null) {
            return category.contains(cat)
        } else {
            false
        }
    }

    fun HasPreroll(): Boolean {
        return prerollVideoSources != null
    }

    /**
     * Films pass whatever their type. Any other item passes only when its type is Episode,
     * Vignette or Clip. For example, type "Series" outside the Films category gives false.
     */
    fun IsDownloadable(): Boolean {
        val dt = enumerateDataType()
        return (IsFilm()
                || dt == DataType.EPISODE
                || dt == DataType.VIGNETTE
                || dt == DataType.CLIP)
    }

    /**
     * True for the "Films" category, or for a type of exactly "Alriria Films" or "Documentary".
     */
    fun IsFilm(): Boolean {
        return HasCategory(ThumbCategory.FILMS.Category ?: "")
                || type == DataType.SCNFILMS.Type
                || type == DataType.DOCUMENTARY.Type
    }

    /**
     * Example: series "Show  A", season 2, episode 5 gives "Show A S2 ● E5". A null or zero
     * season, or a null or zero episode, gives only the tidied series name.
     */
    fun SeriesEpisodeShort(): String? {
        if (series == null) return null
        if (season == null || season == 0) return tidy(series)
        if (episode == null || episode == 0) return tidy(series)
        return tidy("$series S$season ● E$episode")
    }

    /**
     * A null type is passed as an empty string. No entry's Type equals it, so the result is
     * UNKNOWN.
     */
    fun enumerateDataType(): DataType {
        return DataType.fromString(type ?: "")
    }

    /**
     * UNKNOWN carries a null Category, so only FILMS supplies a usable category name.
     */
    enum class ThumbCategory(val Category: String?) {
        UNKNOWN(null),
        FILMS("Films")
    }

    companion object {
        /**
         * This is a single shared instance with every field at its default. Its var fields
         * (season, selectedCampaign, seasonSelectorVisible) are shared by every user of live.
         */
        val live = Thumb()
        private val spaces = Regex(" +")

        // Collapses runs of spaces into one and trims the result
        fun tidy(s: String?) =
            if (s == null) null
            else spaces.replace(s, " ").trim()
    }

    enum class DataType(val Type: String? = null) {
        UNKNOWN(),
        SERIES("Series"),
        EPISODE("Episode"),
        VIGNETTE("Vignette"),
        DOCUMENTARY("Documentary"),
        SCNFILMS("Alriria Films"),
        SOCIALKIT("social-kit"),
        NEWS("news"),
        DOCSHOWCASE("doc-showcase"),
        TRAILER("Trailer"), CLIP("Clip");

        companion object {
            /**
             * Scans the entries in declaration order and requires an exact, case-sensitive match.
             * UNKNOWN's Type is null, so a string never selects it, and it is only the fallback.
             */
            fun fromString(value: String): DataType = values().firstOrNull { it.Type == value } ?: UNKNOWN
        }
    }
}
