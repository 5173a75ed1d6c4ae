package org.alriria.android.tv.mobile.feed

import java.io.Serializable
import se.belnetra.kotshi.JsonSerializable

/**
 * Property names match the feed's JSON keys exactly; all are optional and default to null when
 * absent.
 */
@JsonSerializable
data class DocShowcaseFilmInfo(
    val PremiereDate: Long? = null,
    val EncoreReplays: List<Long>? = null,
    val FilmLength: Long? = null,
    val FilmBy: String? = null,
    val Data: Thumb? = null,
    val Videos: List<Thumb>? = null,
    val CroppedPreviewImages: Map<String, String>? = null
) : Serializable
