package org.alriria.android.tv.mobile.helper

import java.util.Locale
import java.util.MissingResourceException

/**
 * The subtitle languages the app offers, and the conversion between ISO 639-2 (3-letter) codes
 * and the BCP-47 tags ExoPlayer and the HLS playlists use ("eng" <-> "en").
 */
class LocaleHelper private constructor() {

    /**
     * One locale per ISO 639 language, without country, sorted by display name.
     */
    val allLocales: List<Locale> =
        Locale.getISOLanguages().map { Locale(it) }.distinct().sortedBy { it.displayName }

    /**
     * Keyed by the 3-letter code, e.g. "eng" to "en"; if two locales share a code, the later one
     * wins.
     */
    private val iso3ToTag: Map<String, String> =
        allLocales.associate { it.getISO3Language() to it.toLanguageTag() }

    /**
     * A code without a 2-letter form (or already a tag, like "en") is returned as it is.
     */
    fun convertISOtoBCP47(iso: String): String = iso3ToTag[iso] ?: iso

    /**
     * A tag with no 3-letter code is returned as it is.
     */
    fun convertBCP47toISO(tag: String): String =
        try {
            // E.g. "en" gives "eng"; getISO3Language throws MissingResourceException when a
            // language has no 3-letter code.
            Locale.forLanguageTag(tag).getISO3Language()
        } catch (e: MissingResourceException) {
            tag
        }

    companion object {
        /**
         * Built on first use, so the locale list is built and sorted once per process.
         */
        private val sInstance: LocaleHelper by lazy { LocaleHelper() }

        fun getInstance(): LocaleHelper = sInstance
    }
}
