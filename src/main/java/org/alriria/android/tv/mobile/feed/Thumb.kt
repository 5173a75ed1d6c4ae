package org.alriria.android.tv.mobile.feed

import java.io.Serializable

data class Thumb(
    val Id: String? = null,

    val Title: String? = null,

    val Description: String? = null,

    val Category: List<String>? = null,

    val Path: String? = null,

    val VideoURL: String? = null,

    val SeriesPromo: String? = null,

    val Link: String? = null,

    var Season: Int? = null,

    val Episode: Int? = null,

    val Poster: String? = null,

    val TallPoster: String? = null,

    val FullDescription: String? = null,

    val Breaks: List<Break>? = null,

    val PrerollVideoSources: Map<String, String>? = null,

    val CroppedPreviewImages: Map<String, String>? = null,

    val Background: String? = null,

    val Series: String? = null,

    val Trailer: Boolean = false,

    val CallToAction: List<CtaItem>? = null,

    val Type: String? = null,

    var SelectedCampaign: String? = null,

    val Related: List<RelatedItem>? = null
) : Serializable {
    data class Break(val start: Double?, val duration: Double?) : Serializable

    data class CtaItem(
        val Id: String? = null,
        val Type: String? = null,
        val BarColor: String? = null,
        val Image: String? = null,
        val ImageWidth: Int? = null,
        val FirstLine: String? = null,
        val SecondLine: String? = null,
        val TextColor: String? = null,
        val ButtonText: String? = null,
        val ButtonColor: String? = null,
        val Url: String? = null
    ) : Serializable

    class RelatedItem : Serializable

    /**
     * This is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var seasonSelectorVisible: Boolean? = null

    fun HasCategory(cat: String): Boolean {
        return if (Category != null) {
            return Category.contains(cat)
        } else {
            false
        }
    }

    fun HasPreroll(): Boolean {
        // An empty map still counts as having a preroll; only null means none.
        return PrerollVideoSources != null
    }

    fun IsDownloadable(): Boolean {
        val dt = enumerateDataType()
        // Films count as downloadable by category or type, not only by DataType. SERIES, TRAILER
        // and UNKNOWN thumbs are not downloadable.
        return (IsFilm()
                || dt == DataType.EPISODE
                || dt == DataType.VIGNETTE
                || dt == DataType.CLIP)
    }

    fun IsFilm(): Boolean {
        // FILMS always has a non-null Category, so the "" fallback never takes effect here.
        return HasCategory(ThumbCategory.FILMS.Category ?: "")
                || Type == DataType.SCNFILMS.Type
                || Type == DataType.DOCUMENTARY.Type
    }

    fun SeriesEpisodeShort(): String? {
        if (Series == null) return null
        // A season or episode of 0 counts as absent. Then only the tidied series name is returned,
        // e.g. "My  Show " becomes "My Show".
        if (Season == null || Season == 0) return tidy(Series)
        if (Episode == null || Episode == 0) return tidy(Series)
        return tidy("$Series S$Season ● E$Episode")
    }

    fun enumerateDataType(): DataType {
        // A null Type is passed as "", which never matches a value and so resolves to UNKNOWN.
        return DataType.fromString(Type ?: "")
    }

    enum class ThumbCategory(val Category: String?) {
        UNKNOWN(null),
        FILMS("Films")
    }

    companion object {
        /**
         * This is a single shared instance with every field at its default. Its var fields
         * (Season, SelectedCampaign, seasonSelectorVisible) are shared by every user of Live.
         */
        val Live = Thumb()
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
             * Matching is exact and case-sensitive, so "episode" or "" maps to UNKNOWN. Because
             * UNKNOWN has a null Type, no string ever matches it directly.
             */
            fun fromString(value: String): DataType = values().firstOrNull { it.Type == value } ?: UNKNOWN
        }
    }
}
