/*
 * Calls RPC the way the app does, under Robolectric, against a new content server for each test.
 * Each test blocks on the call's result with runBlocking. The tests cover the home feed, matching
 * and empty search results, and finding an episode by its page path. They also cover both failure
 * kinds: an error envelope and a bad HTTP status.
 */
package org.alriria.android.tv.mobile.feed

import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RPC as the app calls it, against the content server's replacement. */
@RunWith(RobolectricTestRunner::class)
class RpcTest {
    /**
     * Started before each test and stopped after it.
     */
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    @After fun stop() = server.stop()

    @Test
    fun feedComesBackWithItsCarousels() = runBlocking {
        val feeds = RPC.home(true).await()
        // The feed titles are the failure message; at least one feed must have items, and a null
        // data list counts as empty.
        assertTrue(feeds.map { it.title }.toString(), feeds.any { it.data.orEmpty().isNotEmpty() })
    }

    @Test
    fun searchGivesMatchesOrNothing() = runBlocking {
        val hits = RPC.search("harbor").await()
        // Every hit must contain the query in its title, description or series, ignoring case; a
        // null field joins in as the text "null".
        assertTrue(hits.isNotEmpty() && hits.all { "harbor" in "${it.title} ${it.description} ${it.series}".lowercase() })
        // A query with no matches gives an empty list rather than an error.
        assertEquals(emptyList<Thumb>(), RPC.search("no such words").await())
    }

    @Test
    fun episodeIsFoundByItsPagePath() = runBlocking {
        // The first argument is empty, so the episode has to be found by its path alone.
        val tuple = RPC.episodeInfo("", "/series/harbor-lights/fog-signal").await()
        assertEquals("hl-103", tuple.episode.id)
        assertEquals("harbor-lights", tuple.series?.id)
    }

    @Test
    fun errorEnvelopeAndBadStatusAreThrown() {
        // An unknown series comes back as an error envelope, which RPC raises as JsonException.
        assertThrows(RPC.JsonException::class.java) { runBlocking { RPC.seriesInfo("no-such-series").await() } }
        // With the endpoint pointed at a path the server does not serve, the next call gets a bad
        // status.
        System.setProperty(ContentServer.ENDPOINT_PROPERTY, server.baseUrl() + "no-such-path/")
        assertThrows(RPC.BadResponseException::class.java) { runBlocking { RPC.seriesInfo("harbor-lights").await() } }
    }
}
