/*
 * Fetches RPC answers over HTTP from the address in the ContentServer.ENDPOINT_PROPERTY system
 * property, using one content server shared by the whole class. Each answer's `result` is decoded
 * into feed model types with a single shared Moshi instance. The tests then check the enum
 * mapping, the downloadable and film flags, and the short label text. They also build Thumb and
 * HomeFeed values by hand to reach the unknown and missing-field cases.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import contentserver.ContentServer
import java.lang.reflect.Type
import java.net.URL
import java.net.URLEncoder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The feed models read from the replacement server's answers with Moshi, as RPC reads them. */
class FeedModelsTest {
    companion object {
        /**
         * Assigned in start, which runs once before any test in the class; stop shuts it down
         * after the last one.
         */
        private lateinit var server: ContentServer
        /**
         * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection.
         */
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        @BeforeClass @JvmStatic fun start() { server = ContentServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()

        /** The `result` of one RPC method, read as [type]. */
        fun <T> result(type: Type, method: String, vararg params: Pair<String, String>): T {
            // Each pair becomes &name=value with the value URL-encoded, so no params give an empty
            // string; for example "id" to "harbor lights" gives &id=harbor+lights.
            val query = params.joinToString("") { "&${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
            // The endpoint is read from the system property on each call, so the home feed call
            // asks for <endpoint>?method=feed&feedid=home.
            val body = URL("${System.getProperty(ContentServer.ENDPOINT_PROPERTY)}?method=$method$query").readText()
            // The body is first read as a plain map, so keys other than result are ignored.
            val envelope = moshi.adapter<Map<String, Any?>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)).fromJson(body)!!
            // fromJsonValue turns the already parsed maps and lists into T; the !! fails the test
            // when result is missing or null.
            return moshi.adapter<T>(type).fromJsonValue(envelope["result"])!!
        }

        /**
         * Shorthand for methods whose result is a JSON array of thumbs.
         */
        fun thumbs(method: String, vararg params: Pair<String, String>): List<Thumb> =
            result(Types.newParameterizedType(List::class.java, Thumb::class.java), method, *params)
    }

    @Test
    fun homeFeedsCarryTheirTemplatesAndThumbs() {
        val feeds: List<HomeFeed> = result(Types.newParameterizedType(List::class.java, HomeFeed::class.java),
            "feed", "feedid" to "home")
        assertTrue(feeds.isNotEmpty())
        for (feed in feeds) {
            // The feed's title is the failure message, naming any feed whose template maps to no
            // known type.
            assertTrue(feed.title!!, feed.enumerateTemplateType() != HomeFeed.FeedType.UNKNOWN)
            // Each feed's size field must equal the number of items it carries.
            assertEquals(feed.size, feed.data!!.size)
            feed.data!!.forEach { assertTrue(it.id != null && it.title != null) }
        }
        // A template the enum does not know maps to UNKNOWN rather than throwing.
        assertEquals(HomeFeed.FeedType.UNKNOWN, HomeFeed(template = "no-such-template").enumerateTemplateType())
    }

    @Test
    fun thumbTypesDecideFilmsAndDownloads() {
        val series = result<Thumb>(Thumb::class.java, "series.info", "id" to "harbor-lights")
        assertEquals(Thumb.DataType.SERIES, series.enumerateDataType())
        assertFalse(series.IsDownloadable())
        assertTrue(series.croppedPreviewImages!!.containsKey("16x9"))

        val episode = thumbs("episodes.list", "id" to "harbor-lights", "season" to "1").first()
        assertEquals(Thumb.DataType.EPISODE, episode.enumerateDataType())
        assertTrue(episode.IsDownloadable())
        assertFalse(episode.IsFilm())
        assertEquals("bar", episode.callToAction!!.first().type)

        val films = thumbs("films.list")
        assertTrue(films.isNotEmpty() && films.all { it.IsFilm() && it.IsDownloadable() })
        // A Thumb whose type is "episode" but has no other fields still reads as UNKNOWN.
        assertEquals(Thumb.DataType.UNKNOWN, Thumb(type = "episode").enumerateDataType())
    }

    @Test
    fun shortLabelNamesSeriesSeasonAndEpisode() {
        val episode = result<RPCEpisode>(RPCEpisode::class.java, "episode.info", "id" to "hl-102").episode
        assertEquals("Harbor Lights S1 ● E2", episode.SeriesEpisodeShort())
        // Doubled and trailing spaces in the series name are tidied, and season 0 leaves out the
        // season and episode part.
        assertEquals("My Show", Thumb(series = "My  Show ", season = 0, episode = 3).SeriesEpisodeShort())
        // Without a series there is no label.
        assertNull(Thumb(season = 1, episode = 1).SeriesEpisodeShort())
    }

    /** The shape of episode.info's result. */
    data class RPCEpisode(val episode: Thumb, val series: Thumb?)
}
