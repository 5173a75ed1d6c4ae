/*
 * Moshi maps capitalized JSON keys onto nullable fields, which default to null when a key is
 * missing.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable

data class DocShowcaseInfo (
    @Json(name = "NewEpisodes") val newEpisodes: String? = null,
    @Json(name = "FeaturedDoc") val featuredDoc: String? = null,
    @Json(name = "DocsFeedId") val docsFeedId: String? = null,
    @Json(name = "Data") val data: Thumb? = null) : Serializable
