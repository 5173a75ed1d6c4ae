/*
 * Launches the app as the launcher does, against a ContentServer on a fresh port, and checks that
 * the splash hands over to RootActivity. The final screen must show the bottom navigation's labels
 * together with the carousels of Home's feed.
 */
package org.alriria.android.tv.mobile.app

import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its launcher activity: the splash hands over to the root with Home's feed. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    @After fun stop() = server.stop()

    @Test
    fun launcherShowsHomeWithTheFeedsCarousels() {
        val activity = AppLauncher.launch()
        AppLauncher.settle(2)
        assertEquals(RootActivity::class.java, activity.javaClass)
        val text = AppLauncher.screenText(activity)
        // These labels come from the bottom navigation; the next list comes from the feed the
        // server returns.
        assertTrue(text.toString(), text.containsAll(listOf("Home", "Seen It", "Downloads", "Search", "More")))
        assertTrue(text.toString(), text.containsAll(listOf("Featured", "Storm Watch", "Featured This Week")))
    }
}
