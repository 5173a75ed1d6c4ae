/*
 * Drives the app from its launched home screen under Robolectric and checks which fragment each
 * tap puts on top and what that fragment shows. A local content server is started for each test.
 * Every interaction goes through tap, back or showPage, and all three end in advance, so
 * animations, posted work and server replies have landed before the next assertion. Screens are
 * read through HomeTest's helpers: rootFragment gives the top fragment, and row, rowsOf and item
 * read carousels. Robolectric records started activities instead of launching them. So the in-app
 * browser is checked from its intent, and a picker is built by hand from its intent, with its
 * result delivered back through receiveResult.
 */
package org.alriria.android.tv.mobile.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import contentserver.ContentServer
import java.time.Duration
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.BrowserActivity
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.fragment.BrowseFragment
import org.alriria.android.tv.mobile.fragment.DocshowcaseFilmFragment
import org.alriria.android.tv.mobile.fragment.DocshowcaseListingFragment
import org.alriria.android.tv.mobile.fragment.DownloadsListFragment
import org.alriria.android.tv.mobile.fragment.EpisodeFragment
import org.alriria.android.tv.mobile.fragment.FilmsListingFragment
import org.alriria.android.tv.mobile.fragment.ListSeriesFragment
import org.alriria.android.tv.mobile.fragment.OriginalFilmFragment
import org.alriria.android.tv.mobile.fragment.PickerActivity
import org.alriria.android.tv.mobile.fragment.SeenItFragment
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItem
import org.alriria.android.tv.mobile.home.HomeTest.Companion.item
import org.alriria.android.tv.mobile.home.HomeTest.Companion.rootFragment
import org.alriria.android.tv.mobile.home.HomeTest.Companion.row
import org.alriria.android.tv.mobile.home.HomeTest.Companion.rowsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Thumb taps, Browse, the series list, Films and the film page, and the breadcrumbs. */
@RunWith(RobolectricTestRunner::class)
class ListingsTest {
    /**
     * Replaced before each test by start, and read by tests that build expected links from its
     * base URL.
     */
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    // The RPC cache lives as long as the test process: answers cached here are not left to
    // later tests.
    @After fun stop() {
        server.stop()
        RPC.cache.evictAll()
    }

    @Test
    fun homeThumbsOpenTheScreenOfTheirType() {
        val activity = home()
        // series -> series page, with the poster shared from the mosaic
        tap(item(row(activity, "Series"), 0))
        // rootFragment gives the fragment now on top; the cast throws, and so fails the test, if
        // the tap opened a screen of another type.
        val series = rootFragment(activity) as SeriesFragment
        assertEquals("harbor-lights", series.requireArguments().getString("ID"))
        // The expected name is poster_, then the thumb's id, an underscore and the thumb's path;
        // the opened page must give its poster this same name for the shared-element transition to
        // pair it with the thumb.
        assertEquals("poster_harbor-lights_/series/harbor-lights", series.requireArguments().getString("KEY_POSTER_TRANSITION_NAME"))
        // Home must be on top again, since row() looks up the next row on whatever screen is
        // current.
        back(activity)
        // film -> film page, with the poster shared too
        tap(item(row(activity, "Films"), 0))
        val film = rootFragment(activity) as OriginalFilmFragment
        assertEquals("film-northbound", film.requireArguments().getString("KEY_THUMB_ID"))
        assertEquals("poster_film-northbound_/films/northbound", film.requireArguments().getString("KEY_POSTER_TRANSITION_NAME"))
        back(activity)
        // doc-showcase -> the documentary's film page
        tap(item(row(activity, "Documentary Showcase"), 0))
        val doc = rootFragment(activity) as DocshowcaseFilmFragment
        // The documentary page is identified by the thumb's URL path rather than by an id like the
        // other two pages.
        assertEquals("/series/documentary-showcase/glass-river", doc.requireArguments().getString("KEY_THUMB_URL"))
        back(activity)
        // episode -> the player
        tap(item(row(activity, "Featured This Week"), 0))
        // Episodes don't replace the root fragment: assertPlaying looks in the fragment_episode
        // container instead.
        assertPlaying(activity, "New Moorings")
    }

    @Test
    fun seriesPageThumbsOpenThePlayerOrTheInAppBrowser() {
        val activity = home()
        tap(item(row(activity, "Featured"), 1))
        // The series page's tabs live in this pager; showPage switches tabs by their titles, not
        // by index.
        val pager = rootFragment(activity)!!.requireView().findViewById<ViewPager>(R.id.pager)
        // trailer (a clip with the trailer flag) -> the player
        showPage(pager, "Trailers")
        tap(thumbTitled(pager, "The Quiet Orchard Trailer"))
        assertPlaying(activity, "The Quiet Orchard Trailer")
        // vignette -> the player
        showPage(pager, "Extras")
        tap(thumbTitled(pager, "Grafting Lessons"))
        assertPlaying(activity, "Grafting Lessons")
        // news -> the in-app browser at the item's link
        showPage(pager, "News")
        tap(thumbTitled(pager, "Orchard sharing kit"))
        // The browser is checked from the intent it would have been started with, taken from the
        // application's queue of started activities.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)
        // The link is expected under the test server's base URL, whichever port that server was
        // given.
        assertEquals(server.baseUrl() + "news/orchard-kit", started.getStringExtra("BROWSER_START_URL"))
    }

    @Test
    fun browseShowsItsFeedAndItsButtonsOpenTheListings() {
        val activity = home()
        // More -> Series: the series list, with every series of series.list
        openMore(activity, "Series")
        assertTrue(rootFragment(activity) is ListSeriesFragment)
        // single() fails the test unless the series list shows exactly one row.
        assertEquals(listOf("harbor-lights", "quiet-orchard"), posterIds(rowsOf(activity).single().second))
        // its breadcrumb's root: Browse, with the browse feed
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_root))
        assertTrue(rootFragment(activity) is BrowseFragment)
        assertEquals(listOf("All Series", "New Episodes", "Films"), rowsOf(activity).map { it.first })
        // posterIds reads each id from its poster's transition name, so this checks the order of
        // the posters as well as which ones appear.
        assertEquals(listOf("harbor-lights", "quiet-orchard", "documentary-showcase"), posterIds(row(activity, "All Series")))
        // the buttons
        tap(activity.findViewById(R.id.browse_by_series))
        assertTrue(rootFragment(activity) is ListSeriesFragment)
        // Each button is tapped from Browse, so back returns there before the next one.
        back(activity)
        tap(activity.findViewById(R.id.browse_by_films))
        assertTrue(rootFragment(activity) is FilmsListingFragment)
        back(activity)
        tap(activity.findViewById(R.id.browse_by_doc_showcase))
        assertTrue(rootFragment(activity) is DocshowcaseListingFragment)
    }

    @Test
    fun filmsOpenTheFilmPageWhosePlayStartsIt() {
        val activity = home()
        openMore(activity, "Films")
        assertEquals(listOf("Films", "Documentaries"), rowsOf(activity).map { it.first })
        assertEquals(listOf("film-northbound", "film-still-water"), posterIds(row(activity, "Films")))
        tap(item(row(activity, "Films"), 1))
        val page = rootFragment(activity) as OriginalFilmFragment
        val view = page.requireView()
        assertEquals("Still Water", view.findViewById<TextView>(R.id.film_name).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.film_desc).text.isNotBlank())
        // Only the prefix is checked, since the full name also carries the film's path after the
        // id.
        assertTrue(view.findViewById<View>(R.id.film_poster_placeholder).transitionName.startsWith("poster_film-still-water"))
        // the video carousel holds the film
        thumbTitled(view.findViewById(R.id.film_content), "Still Water")
        tap(view.findViewById(R.id.play_button))
        assertPlaying(activity, "Still Water")
    }

    @Test
    fun breadcrumbPickerOpensTheChosenSiblingAndCloseChoosesNothing() {
        val activity = home()
        openMore(activity, "Films")
        val crumb = rootFragment(activity)!!.requireView()
        // The title shows the group's root and the subtitle shows the screen open within it.
        assertEquals("Browse", crumb.findViewById<TextView>(R.id.breadcrumb_title).text.toString())
        assertEquals("Films", crumb.findViewById<TextView>(R.id.breadcrumb_subtitle).text.toString())
        // the item opens the picker with the group's entries, the shown one selected
        tap(crumb.findViewById(R.id.breadcrumb_item))
        var picker = openPicker(activity)
        // The entries come from the picker intent's PICKER_ITEMS in order; isSelected is expected
        // to be true only for the entry matching the screen shown.
        assertEquals(listOf("Series", "Films", "Documentary Showcase"),
            picker.second.getParcelableArrayListExtra<PickerItem>(PickerActivity.PICKER_ITEMS)!!.map { it.title })
        assertEquals(listOf(false, true, false),
            picker.second.getParcelableArrayListExtra<PickerItem>(PickerActivity.PICKER_ITEMS)!!.map { it.isSelected })
        // the close button returns with nothing chosen: Films stays
        tap(picker.first.findViewById(R.id.close_button))
        // returnResult first asserts that the picker is finishing, so a close button that left it
        // open fails here.
        returnResult(activity, picker)
        assertTrue(rootFragment(activity) is FilmsListingFragment)
        // a picker recreated by a rotation still closes with its button
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_item))
        // The intent is taken here instead of through openPicker, because this picker must go
        // through recreate(), a configuration change, before its button is tapped.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val rotated = Robolectric.buildActivity(PickerActivity::class.java, pick).setup().recreate().get()
        tap(rotated.findViewById(R.id.close_button))
        returnResult(activity, rotated to pick)
        assertTrue(rootFragment(activity) is FilmsListingFragment)
        // choosing an entry opens its screen
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_item))
        picker = openPicker(activity)
        // The entry is chosen by tapping the row holding its title inside the picker's fragment;
        // the root activity acts on it only when the result is delivered.
        tap(thumbTitled(picker.first.findViewById(R.id.picker_fragment), "Documentary Showcase"))
        returnResult(activity, picker)
        assertTrue(rootFragment(activity) is DocshowcaseListingFragment)
        // the picker's choice goes to the Series list too
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_item))
        picker = openPicker(activity)
        tap(thumbTitled(picker.first.findViewById(R.id.picker_fragment), "Series"))
        returnResult(activity, picker)
        assertTrue(rootFragment(activity) is ListSeriesFragment)
    }

    @Test
    fun breadcrumbsOfSingleScreenGroupsShowTheGroupAndSeenItsRootStays() {
        val activity = home()
        tap(activity.findViewById(R.id.nav_downloads))
        assertEquals("Downloads", crumbTitle(activity))
        // a group without entries shows no item
        assertTrue(!rootFragment(activity)!!.requireView().findViewById<View>(R.id.breadcrumb_subtitle).isShown)
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_root))
        assertTrue(rootFragment(activity) is DownloadsListFragment)
        tap(activity.findViewById(99))
        assertEquals("Seen It", crumbTitle(activity))
        // The back stack depth is taken before tapping the crumb's root, to show that reopening
        // the screen already on top pushes no new entry.
        val depth = activity.supportFragmentManager.backStackEntryCount
        tap(rootFragment(activity)!!.requireView().findViewById(R.id.breadcrumb_root))
        assertTrue(rootFragment(activity) is SeenItFragment)
        assertEquals(depth, activity.supportFragmentManager.backStackEntryCount)
    }

    private fun crumbTitle(activity: AppCompatActivity) =
        rootFragment(activity)!!.requireView().findViewById<TextView>(R.id.breadcrumb_title).text.toString()

    private fun home(): AppCompatActivity {
        // settle runs after the launch, so every test starts from a settled first screen.
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        return activity
    }

    private fun tap(view: View) {
        // performClick returns false when no click listener handled the click, so tapping a view
        // without one fails at once instead of silently doing nothing.
        assertTrue(view.performClick())
        advance()
    }

    private fun back(activity: AppCompatActivity) {
        activity.onBackPressed()
        advance()
    }

    /** Lets time pass: transitions run to their end, and the network answers. */
    private fun advance() {
        // Eight rounds give 480 ms of looper time and at least 320 ms of real time. The looper's
        // clock only moves when idleFor advances it, while server replies need real time to
        // arrive. The final idle then runs whatever those replies posted.
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            Thread.sleep(40)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertPlaying(activity: AppCompatActivity, title: String) {
        // The player sits in its own container, fragment_episode, rather than being the root
        // fragment; the cast fails if another fragment is there.
        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_episode) as EpisodeFragment
        assertTrue(player.requireView().isShown)
        assertEquals(title, player.requireView().findViewById<TextView>(R.id.episode_title).text.toString())
    }

    /** The ids of a carousel's tall posters, from the poster names their presenter gives them. */
    private fun posterIds(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        // For a name like poster_film-northbound_/films/northbound, removePrefix leaves
        // film-northbound_/films/northbound and substringBefore keeps film-northbound.
        item(list, it).findViewById<View>(R.id.thumb_poster).transitionName.removePrefix("poster_").substringBefore("_")
    }

    /** The clickable view that holds the text [title] under [root]. */
    private fun thumbTitled(root: View, title: String): View {
        // When nothing matches, the error lists every text under root, which shows what the screen
        // held instead.
        var view: View = views(root).firstOrNull { it is TextView && it.text.toString() == title }
            ?: throw AssertionError("no '$title' under $root: " + texts(root))
        // Climbs from the text to the nearest view, the text view itself included, that has a
        // click listener, so that tap can click it.
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun showPage(pager: ViewPager, title: String) {
        val adapter = pager.adapter!!
        // first throws NoSuchElementException if no tab has that title. Setting currentItem
        // changes the page, and advance lets the new page load.
        pager.currentItem = (0 until adapter.count).first { adapter.getPageTitle(it) == title }
        advance()
    }

    private fun openMore(activity: AppCompatActivity, entry: String) {
        tap(activity.findViewById(R.id.nav_settings))
        // single() requires the opened screen to hold exactly one RecyclerView.
        val list = views(rootFragment(activity)!!.requireView()).filterIsInstance<RecyclerView>().single()
        // the entry is scrolled into view, as a finger would
        while (texts(list).none { it == entry } && list.canScrollVertically(1)) {
            // Scrolls 100 px at a time until the entry's text is bound or the list cannot scroll
            // further; settle(0) lets the list bind the new rows. If the entry never appears,
            // thumbTitled fails and lists the texts it found.
            list.scrollBy(0, 100)
            AppLauncher.settle(0)
        }
        tap(thumbTitled(list, entry))
    }

    /** The picker the root activity started, running, with the intent it was started with. */
    private fun openPicker(activity: AppCompatActivity): Pair<Activity, Intent> {
        // nextStartedActivityForResult removes the intent from the shadow's queue, so each call
        // takes the next activity started for a result.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PickerActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume on the intent it was started
        // with.
        val picker = Robolectric.buildActivity(PickerActivity::class.java, intent).setup().get()
        AppLauncher.settle(1)
        return picker to intent
    }

    private fun returnResult(activity: AppCompatActivity, picker: Pair<Activity, Intent>) {
        assertTrue(picker.first.isFinishing)
        val result = shadowOf(picker.first)
        // Hands the picker's result code and data to the root activity as if the picker had
        // returned; advance then lets the chosen screen open.
        shadowOf(activity).receiveResult(picker.second, result.resultCode, result.resultIntent)
        advance()
    }
}
