package org.alriria.android.tv.mobile.feed

import java.io.Serializable

/**
 * Capitalised names are used as the property names.
 */
data class Program(val AirTime: Long?, val Title: String?, val EpisodeName: String?, val SeriesName: String?, val Blurb: String?, val Duration: Double?, val Poster: String?, val Url: String?) : Serializable {}
