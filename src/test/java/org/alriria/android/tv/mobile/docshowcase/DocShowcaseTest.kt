package org.alriria.android.tv.mobile.docshowcase

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import contentserver.ContentServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.tap
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.fragment.DocshowcaseFilmFragment
import org.alriria.android.tv.mobile.utils.Utils
import org.alriria.android.tv.mobile.utils.Utils.DocshowcaseCountdownState.AIRINGIN
import org.alriria.android.tv.mobile.utils.Utils.DocshowcaseCountdownState.ENCORE
import org.alriria.android.tv.mobile.utils.Utils.DocshowcaseCountdownState.WATCHNOW
import org.alriria.android.tv.mobile.utils.Utils.DocshowcaseCountdownState.WHERETOWATCH
import org.alriria.android.tv.mobile.view.DocShowcaseFeaturedPageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocShowcaseTest {
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    @After fun stop() = server.stop()

    /** More -> Documentary Showcase, as a user scrolls to the row and taps it. */
    private fun openShowcase(): Activity {
        val activity = AppLauncher.launch()
        // nav_settings is the More tab.
        activity.findViewById<View>(R.id.nav_settings).performClick()
        AppLauncher.settle(1)
        // The row lies below the first screen of the preference list; scrolling brings it into
        // view so its text can be found and tapped.
        activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view).scrollBy(0, 2000)
        AppLauncher.settle(1)
        tap(shownText(activity.window.decorView, "Documentary Showcase"))
        AppLauncher.settle(2)
        return activity
    }

    /**
     * More -> Documentary Showcase: the header from docshowcase.info, the pager (featured doc,
     * news), and the featured documentary (salt-roads, on air now): its info, the more-doc-showcase
     * carousels, and the countdown in its on-now state, whose Watch opens live TV.
     */
    @Test
    fun listingShowsTheFeaturedDocOnNowAndWatchOpensLiveTv() {
        val activity = openShowcase()
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Documentary Showcase", "A new feature documentary every month.")))
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        assertEquals(listOf("Docs", "News"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        assertTrue(text.toString(), text.containsAll(listOf("The Salt Roads", "Following the last caravans that carry salt across the desert.", "Showcase submissions open")))
        // Only the form is checked (month abbreviation, day, four-digit year), since the airing
        // date follows the clock.
        assertTrue(text.toString(), text.any { it.matches(Regex("Airing [A-Z][a-z]{2} \\d{1,2}, \\d{4}")) })
        // the more-doc-showcase feed's carousels
        assertTrue(text.toString(), text.containsAll(listOf("More From the Showcase", "Glass River", "Films")))

        val countdown = activity.findViewById<View>(R.id.countdown)
        // On-now state: the airing label shows while the countdown and Remind me are hidden.
        assertTrue(countdown.findViewById<View>(R.id.airingNowLabel).isShown)
        assertFalse(countdown.findViewById<View>(R.id.countdownContrainLayout).isShown)
        assertFalse(countdown.findViewById<View>(R.id.remind_me_button).isShown)
        countdown.findViewById<View>(R.id.watch_button).performClick()
        AppLauncher.settle(1)
        val player = activity.findViewById<View>(R.id.fragment_episode)
        assertTrue(player.isShown)
        assertTrue(AppLauncher.screenText(activity).contains(activity.getString(R.string.player_live_label)))
    }

    /**
     * The featured page with a documentary whose premiere is 72 h ahead (glass-river): the
     * countdown ticks down to it; Remind me puts a calendar insert for the airing and its length;
     * Share sends the title and link.
     */
    @Test
    fun featuredDocPremieringLaterCountsDownAndRemindsAndShares() {
        val activity = openShowcase()
        // The catalogue features salt-roads; the page loads glass-river as it loads any featured doc.
        val page = views(activity.window.decorView).first { it is DocShowcaseFeaturedPageView } as DocShowcaseFeaturedPageView
        page.loadFeaturedDoc("/series/documentary-showcase/glass-river")
        AppLauncher.settle(2)
        // Taken after the load, so the countdown and the reminder are measured from one moment.
        val startedAt = System.currentTimeMillis()
        val countdown = activity.findViewById<View>(R.id.countdown)
        fun label(id: Int) = countdown.findViewById<TextView>(id).text.toString()
        assertEquals("Airing in", label(R.id.airingLabel))
        assertFalse(countdown.findViewById<View>(R.id.watch_button).isShown)
        // Days, hours, minutes and seconds folded into seconds: 2 d 23 h 59 m 30 s gives
        // ((2*24+23)*60+59)*60+30 = 259170.
        val left = ((label(R.id.daysLabel).toLong() * 24 + label(R.id.hoursLabel).toLong()) * 60 + label(R.id.minutesLabel).toLong()) * 60 + label(R.id.secondsLabel).toLong()
        // Up to 120 s below 72 h allows for the time that passes before the labels are read;
        // 259170 is within 259080..259200.
        assertTrue("$left s", left in (72 * 3600 - 120)..(72 * 3600))

        countdown.findViewById<View>(R.id.remind_me_button).performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Glass River", insert.getStringExtra(CalendarContract.Events.TITLE))
        val begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        assertTrue("${begin - startedAt}", begin - startedAt in (72 * 3600 - 120) * 1000L..72 * 3600 * 1000L)
        // The reminder spans the documentary's 75 minutes.
        assertEquals(75 * 60 * 1000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin)
        // the label dates the airing the countdown counts to
        assertEquals("Airing " + SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(begin)),
            page.findViewById<TextView>(R.id.premiering_label).text.toString())

        countdown.findViewById<View>(R.id.share_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The share intent is wrapped in a chooser; the real intent is its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The link is the doc's path on the test server's base URL, after the title and a space.
        assertEquals("Glass River ${server.baseUrl()}series/documentary-showcase/glass-river", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * A doc-showcase thumb opens the film page: poster, name, film by, the pages of film info,
     * videos and extras; a video opens in the player.
     */
    @Test
    fun filmPageShowsTheFilmAndAVideoOpensInThePlayer() {
        val activity = openShowcase()
        // Looked up only within more_docshowcase, since the featured page above also shows "The
        // Salt Roads".
        tap(shownText(activity.findViewById(R.id.more_docshowcase), "The Salt Roads"))
        AppLauncher.settle(2)
        val root = activity as RootActivity
        assertTrue(root.supportFragmentManager.findFragmentById(R.id.root_frame) is DocshowcaseFilmFragment)
        assertEquals("The Salt Roads", activity.findViewById<TextView>(R.id.series_name).text.toString())
        assertEquals("Directed by Mara Venn", activity.findViewById<TextView>(R.id.film_by).text.toString())
        assertEquals("The Salt Roads", activity.findViewById<View>(R.id.series_poster).contentDescription)
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        assertEquals(listOf("Film", "Videos", "Extras"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Following the last caravans that carry salt across the desert.", "Crossing the Flats", "The Salt Roads Trailer")))

        tap(shownText(pager, "Crossing the Flats"))
        AppLauncher.settle(1)
        val player = activity.findViewById<View>(R.id.fragment_episode)
        assertTrue(player.isShown)
        val playerText = AppLauncher.texts(player)
        assertTrue(playerText.toString(), playerText.contains("Crossing the Flats"))
    }

    /**
     * The countdown's rule through a documentary's airings (premiere, first encore, later encore,
     * after the last), each airing time converted from EST once for both the state and the time left.
     */
    @Test
    fun countdownStatesFollowThePremiereAndEncores() {
        val utils = Utils()
        val minute = 60_000L
        // Encores follow the premiere after one day and after two days; 75 is the airing length in
        // minutes.
        val premiere = 1_800_000_000_000L
        val encores = listOf(premiere + 1440 * minute, premiere + 2880 * minute)
        fun at(now: Long, zone: String) = utils.GetDocshowcaseCountdown(now, premiere, encores, 75, TimeZone.getTimeZone(zone))

        // New York: the times are taken as they are
        val ny = "America/New_York"
        // TimeRemaining runs seconds, minutes, hours, days: 3 d 4 h 5 m 6 s before, that is 273906
        // s, gives (6, 5, 4, 3).
        assertEquals(Utils.DocshowcaseCountdown(AIRINGIN, Utils.TimeRemaining(6, 5, 4, 3)),
            at(premiere - (((3 * 24 + 4) * 60 + 5) * 60 + 6) * 1000L, ny))
        // Minute 74 is still inside the 75-minute airing.
        assertEquals(WATCHNOW, at(premiere + 74 * minute, ny).state)
        // Before the first encore the state is AIRINGIN, as before the premiere, not ENCORE.
        assertEquals(Utils.DocshowcaseCountdown(AIRINGIN, Utils.TimeRemaining(0, 0, 22, 0)), at(encores[0] - 22 * 60 * minute, ny))
        assertEquals(WATCHNOW, at(encores[0] + 10 * minute, ny).state)
        // ENCORE applies only before a later encore.
        assertEquals(Utils.DocshowcaseCountdown(ENCORE, Utils.TimeRemaining(0, 30, 0, 0)), at(encores[1] - 30 * minute, ny))
        // Exactly 75 minutes after the last encore starts, the airing is over.
        assertEquals(WHERETOWATCH, at(encores[1] + 75 * minute, ny).state)

        // elsewhere every airing moves by the same shift, and the time left is counted to it
        val shifted = utils.FromESTToTz(premiere, TimeZone.getTimeZone("UTC"))
        // The shift to UTC is not zero, so the checks below can tell shifted times from raw ones.
        assertTrue(shifted != premiere)
        // One hour before the shifted premiere counts one hour, so the time left is measured to
        // the shifted time.
        assertEquals(Utils.DocshowcaseCountdown(AIRINGIN, Utils.TimeRemaining(0, 0, 1, 0)), at(shifted - 60 * minute, "UTC"))
        assertEquals(WATCHNOW, at(shifted, "UTC").state)
    }

    /** A featured documentary the server does not know: the page says so instead of staying empty. */
    @Test
    fun featuredDocThatFailsToLoadShowsTheError() {
        val activity = openShowcase()
        val page = views(activity.window.decorView).first { it is DocShowcaseFeaturedPageView } as DocShowcaseFeaturedPageView
        page.loadFeaturedDoc("/series/documentary-showcase/no-such-doc")
        AppLauncher.settle(2)
        // A doc the server does not know ends in this toast, not in an empty page.
        assertEquals("The server gave an unexpected response.", ShadowToast.getTextOfLatestToast())
    }
}
