/*
 * Wraps one optional film info object, read from the JSON key "info".
 */
package org.alriria.android.tv.mobile.feed

import java.io.Serializable
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class DocShowcaseFilm(
    val info: DocShowcaseFilmInfo? = null
) : Serializable
