package org.alriria.android.tv.mobile.app

import android.app.Activity
import android.provider.Settings
import android.webkit.WebView
import com.facebook.appevents.AppEventsLogger
import com.firebase.ui.auth.StandInSignInActivity
import com.google.firebase.auth.FirebaseAuth
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.texts
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.fragment.ListSeriesFragment
import org.alriria.android.tv.mobile.fragment.LiveScheduleFragment
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links to the channel's site as Android delivers them (the manifest's VIEW filter takes them to
 * RootActivity), the launch extras that installs and widgets hand over, and the launch analytics.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchLinksTest {
    private lateinit var server: ContentServer

    @Before fun start() {
        // Each test gets its own content server, stopped again in stop().
        server = ContentServer.start(0)
        // The sign-in stand-in keeps its user for the whole run; these links start signed out.
        FirebaseAuth.getInstance().signOut()
    }
    @After fun stop() = server.stop()

    /**
     * Asserts that the link stayed in the app before casting, so a link that went to the browser
     * fails on this assertion rather than on the cast.
     */
    private fun open(link: String): RootActivity {
        val activity = AppLauncher.launch(link)
        // One settle before returning; the tests read the fragments the link opened, not the
        // activity's first frame.
        AppLauncher.settle(1)
        assertEquals(RootActivity::class.java, activity.javaClass)
        return activity as RootActivity
    }

    /**
     * Null when root_frame holds nothing, so the `is` checks below fail rather than throw.
     */
    private fun top(activity: RootActivity) = activity.supportFragmentManager.findFragmentById(R.id.root_frame)

    /** The texts of the episode screen (the player's details). */
    private fun episodeScreen(activity: RootActivity) =
        texts(activity.supportFragmentManager.findFragmentById(R.id.fragment_episode)?.view)

    @Test
    fun seriesLinkOpensThatSeries() {
        val activity = open("https://www.alriria.tv/series/quiet-orchard")
        assertTrue(top(activity) is SeriesFragment)
        val page = texts(top(activity)?.view)
        assertTrue(page.toString(), page.containsAll(listOf("The Quiet Orchard", "Blossom", "Windfall")))
    }

    @Test
    fun seriesLinkWithoutASeriesOpensTheSeriesList() {
        // A bare "/series" with no slug after it.
        assertTrue(top(open("https://www.alriria.tv/series")) is ListSeriesFragment)
    }

    @Test
    fun episodeLinkOpensThatEpisode() {
        val activity = open("https://www.alriria.tv/series/harbor-lights/fog-signal")
        assertTrue(episodeScreen(activity).toString(), episodeScreen(activity).containsAll(listOf("Fog Signal", "Harbor Lights")))
    }

    @Test
    fun tvLinkOpensLive() {
        val activity = open("https://www.alriria.tv/tv")
        // `!!` fails at once if the episode container holds no fragment.
        val episode = activity.supportFragmentManager.findFragmentById(R.id.fragment_episode)!!
        // The live schedule is a child of the episode fragment, not a fragment of root_frame.
        assertTrue(episode.childFragmentManager.fragments.toString(), episode.childFragmentManager.fragments.any { it is LiveScheduleFragment })
    }

    /** Language prefixes go; the slugs the code renames open the series they name. */
    @Test
    fun languagePrefixIsStrippedAndRenamedSlugsOpenTheirSeries() {
        val activity = open("https://www.alriria.tv/es/series/alex-morgan-in-his-own-voice")
        val series = top(activity) as SeriesFragment
        // Both the "es/" prefix and the slug in the link differ from the ID the series is opened
        // with.
        assertEquals("alex-morgan", series.requireArguments().getSerializable("ID"))
    }

    @Test
    fun anyOtherPageOpensInTheBrowserAtMostOnceInTenSeconds() {
        val link = "https://www.alriria.tv/fr/news/harbor-lights-renewed"
        val browser = AppLauncher.launch(link)
        assertEquals(BrowserActivity::class.java, browser.javaClass)
        // The browser loads the link unchanged, language prefix included.
        assertEquals(link, shadowOf(browser.findViewById<WebView>(R.id.browser_webview)).lastLoadedUrl)

        // A second page link within ten seconds stays in the app.
        val again = AppLauncher.launch("https://www.alriria.tv/news/orchard-kit")
        assertEquals(RootActivity::class.java, again.javaClass)
    }

    /**
     * A page at a path the app doesn't know is asked of the server: an episode's page opens the
     * episode; a page it knows as another kind (a film) is still the browser's.
     */
    @Test
    fun pageTheServerResolvesToAnEpisodeOpensItAndAnotherKindGoesToTheBrowser() {
        val activity = open("https://www.alriria.tv/specials/midwinter-gala")
        assertTrue(episodeScreen(activity).toString(), episodeScreen(activity).containsAll(listOf("Midwinter Gala", "Specials")))
        assertEquals(BrowserActivity::class.java, AppLauncher.launch("https://www.alriria.tv/films/northbound").javaClass)
    }

    @Test
    fun postInstallExtrasOpenSignInOrTheirContent() {
        val signIn = AppLauncher.launch(extras = mapOf(RootActivity.POSTINSTALL_ACTION to "login"))
        assertEquals(StandInSignInActivity::class.java, signIn.javaClass)

        // Content extras need no link: type "episode" with an ID opens that episode.
        val activity = AppLauncher.launch(extras = mapOf(RootActivity.POSTINSTALL_CONTENT_TYPE to "episode",
            RootActivity.POSTINSTALL_CONTENT_ID to "qo-102")) as RootActivity
        AppLauncher.settle(1)
        assertTrue(episodeScreen(activity).toString(), episodeScreen(activity).containsAll(listOf("Windfall", "The Quiet Orchard")))
    }

    @Test
    fun splashLogsTheAppStartAndSetsTheDeviceId() {
        // The logged events are kept in one list across launches; cleared so only this launch's
        // events count, in order.
        AppEventsLogger.LOGGED_EVENTS.clear()
        // Put before the launch, since the splash reads the device ID while starting.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        AppLauncher.launch()
        assertEquals(listOf("fb_mobile_activate_app", "App Started"), AppEventsLogger.LOGGED_EVENTS)
        assertEquals("device-42", RPC.deviceId)
    }
}
