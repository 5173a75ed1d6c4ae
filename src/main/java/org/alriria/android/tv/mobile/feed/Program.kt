package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The JSON keys are capitalised; the properties are not.
 */
data class Program(@Json(name = "AirTime") val airTime: Long?, @Json(name = "Title") val title: String?, @Json(name = "EpisodeName") val episodeName: String?, @Json(name = "SeriesName") val seriesName: String?, @Json(name = "Blurb") val blurb: String?, @Json(name = "Duration") val duration: Double?, @Json(name = "Poster") val poster: String?, @Json(name = "Url") val url: String?) : Serializable {}
