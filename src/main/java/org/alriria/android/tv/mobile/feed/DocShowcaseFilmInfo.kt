/*
 * Holds film details read from JSON with capitalized keys: premiere and replay times, length,
 * credit, main thumb, video thumbs and a map of cropped preview images. Java serialization
 * succeeds only if every nested Thumb is serializable.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class DocShowcaseFilmInfo(
    @Json(name = "PremiereDate") val premiereDate: Long? = null,
    @Json(name = "EncoreReplays") val encoreReplays: List<Long>? = null,
    @Json(name = "FilmLength") val filmLength: Long? = null,
    @Json(name = "FilmBy") val filmBy: String? = null,
    @Json(name = "Data") val data: Thumb? = null,
    @Json(name = "Videos") val videos: List<Thumb>? = null,
    @Json(name = "CroppedPreviewImages") val croppedPreviewImages: Map<String, String>? = null
) : Serializable
