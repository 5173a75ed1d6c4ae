package org.alriria.android.tv.mobile.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import contentserver.ContentServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The two home-screen widgets as Android's widget host runs them: the provider's update, the
 * collection's factory loaded on a binder thread, its rows shown in the widget's grid, and a tap
 * on a row going through the template PendingIntent to the provider, which opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = ContentServer.start(0)
        AppLauncher.installProviders()
        // answers kept by an earlier test name another server's port or were changed by it
        RPC.cache.evictAll()
    }

    @After fun stop() = server.stop()

    /** One widget on the home screen, hosted as Android's AppWidgetHost hosts it. */
    private class Host(provider: Class<out AppWidgetProvider>, layout: Int, service: Class<out RemoteViewsService>) {
        private val manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
        // createWidget gives the provider a new app widget id and calls its onUpdate.
        private val id = shadowOf(manager).createWidget(provider, layout)
        private val widget: View = shadowOf(manager).getViewFor(id)
        val grid: AdapterView<*> = widget.findViewById(R.id.grid_view)
        private val factory: RemoteViewsService.RemoteViewsFactory = Robolectric.buildService(service).create().get()
            .onGetViewFactory(Intent(RuntimeEnvironment.getApplication(), service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))

        /** Loads the factory on a binder thread, then lays out the grid with its rows. */
        fun load(): List<View> {
            // The factory's onCreate and onDataSetChanged run off the main thread, as the host's
            // binder thread runs them. The main looper is idled while waiting, so if the factory
            // waits on work posted to the main thread, the join still ends.
            val binder = Thread { factory.onCreate(); factory.onDataSetChanged() }.apply { start() }
            while (binder.isAlive) {
                shadowOf(Looper.getMainLooper()).idle()
                binder.join(50)
            }
            @Suppress("UNCHECKED_CAST")
            (grid as AdapterView<BaseAdapter>).adapter = object : BaseAdapter() {
                override fun getCount() = factory.count
                // The grid only needs views and ids, so no item object is given.
                override fun getItem(position: Int) = null
                override fun getItemId(position: Int) = factory.getItemId(position)
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val row = factory.getViewAt(position)
                    // The host's RemoteViewsAdapter marks each row as a collection child
                    // (RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) before applying it.
                    RemoteViews::class.java.getDeclaredMethod("addFlags", Int::class.java)
                        .apply { isAccessible = true }.invoke(row, RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD)
                    // Each row is inflated with the grid as parent, so its layout params come from
                    // the grid.
                    return row.apply(parent.context, parent)
                }
            }
            // A fixed, tall size lets the grid lay out every row as a child. Rows that do not fit
            // are not children and would be missing from the list returned below.
            widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            widget.layout(0, 0, 1080, 6000)
            return (0 until grid.childCount).map { grid.getChildAt(it) }
        }
    }

    /**
     * A hidden view reads as "", so a film's hidden series text compares equal to "".
     */
    private fun shown(row: View, id: Int): String =
        row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** The activity the provider started, started as Android does. */
    private fun openedByTap(): Activity {
        // Runs the provider's handling of the tap's broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull("the tap started nothing", started)
        return AppLauncher.launchIntent(started)
    }

    /** The texts of the episode screen (the player's details). */
    private fun episodeScreen(activity: Activity): List<String> =
        AppLauncher.texts((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_episode)?.view)

    @Test
    fun featuredWidgetShowsThisWeeksEpisodesAndATapOpensOne() {
        val rows = Host(FeaturedEpisodesWidget::class.java, R.layout.featured_episodes_widget,
            FeaturedEpisodesWidgetService::class.java).load()

        // the feed "featured-this-week": hl-201, qo-102, hl-103, qo-101
        assertEquals(
            listOf("New Moorings" to "Harbor Lights", "Windfall" to "The Quiet Orchard",
                "Fog Signal" to "Harbor Lights", "Blossom" to "The Quiet Orchard"),
            rows.map { shown(it, R.id.widget_title_view) to shown(it, R.id.widget_series_view) })
        // Every row's poster must have been decoded into a bitmap of nonzero width.
        rows.forEach { assertTrue((it.findViewById<ImageView>(R.id.widget_poster_view).drawable as BitmapDrawable).bitmap.width > 0) }

        // The third row is "Fog Signal", hl-103, which the analytics check below expects.
        rows[2].findViewById<View>(R.id.widget_poster_view).performClick()
        val activity = openedByTap()

        assertEquals(RootActivity::class.java, activity.javaClass)
        AppLauncher.settle(1)
        assertTrue(episodeScreen(activity).toString(), episodeScreen(activity).containsAll(listOf("Fog Signal", "Harbor Lights")))
        // The app logs where it was opened from.
        val opened = FirebaseAnalytics.getInstance(activity).loggedEvents.last { it.name == "ott_open" }.params
        assertEquals("featured_episode_widget" to "hl-103", opened.getString("activity_source") to opened.getString("content_id"))
    }

    @Test
    fun scheduleWidgetListsTheDayFromTheProgrammeOnAirAndATapOpensItsPage() {
        val rows = Host(ScheduleWidget::class.java, R.layout.schedule_widget, ScheduleWidgetService::class.java).load()

        // The catalogue's day (local time): programme, series; each runs until the next starts.
        val day = listOf("00:00" to ("First Light" to "Harbor Lights"), "03:00" to ("Blossom" to "The Quiet Orchard"),
            "06:00" to ("Low Tide" to "Harbor Lights"), "08:00" to ("Northbound" to ""),
            "10:00" to ("Windfall" to "The Quiet Orchard"), "12:00" to ("Fog Signal" to "Harbor Lights"),
            "14:00" to ("The Salt Roads" to ""), "16:00" to ("New Moorings" to "Harbor Lights"),
            "18:00" to ("Cider Press" to "The Quiet Orchard"), "20:00" to ("Storm Watch" to "Harbor Lights"),
            "22:00" to ("Still Water" to ""))
        val now = System.currentTimeMillis()
        // Four days of the template, from yesterday to the day after tomorrow, in start order (44
        // starts). The range reaches far enough that starts[i + 1] below always exists for the
        // rows kept.
        val starts = (-1..2).flatMap { offset ->
            day.map { (time, programme) ->
                val at = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_MONTH, offset)
                    set(Calendar.HOUR_OF_DAY, time.substringBefore(":").toInt())
                    set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                at to programme
            }
        }
        // From the programme on air now to the last one that starts within the next 24 hours.
        val expected = starts.filterIndexed { i, (at, _) -> at < now + 24 * 3600_000L && starts[i + 1].first > now }
            .map { (at, programme) -> Triple(SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(at)), programme.first, programme.second) }
        assertEquals(expected, rows.map {
            Triple(shown(it, R.id.widget_time_view), shown(it, R.id.widget_title_view), shown(it, R.id.widget_series_view))
        })

        // A tap on the first row that is a series episode opens that episode in the app.
        val position = expected.indexOfFirst { it.third != "" }
        // An item click goes through the grid, which sends it on through the template
        // PendingIntent.
        rows[position].let { row -> (row.parent as AdapterView<*>).performItemClick(row, position, position.toLong()) }
        val activity = openedByTap()

        assertEquals(RootActivity::class.java, activity.javaClass)
        AppLauncher.settle(1)
        assertTrue(episodeScreen(activity).toString(), episodeScreen(activity).containsAll(listOf(expected[position].second, expected[position].third)))
    }

    @Test
    fun featuredWidgetStillListsAnEpisodeThatHasNoPoster() {
        val host = Host(FeaturedEpisodesWidget::class.java, R.layout.featured_episodes_widget,
            FeaturedEpisodesWidgetService::class.java)
        host.load()
        // the feed's answer, as RPC keeps it, now has its first episode without a poster
        val key = RPC.cache.snapshot().keys.single { "featured-this-week" in it }
        @Suppress("UNCHECKED_CAST")
        val thumbs = runBlocking { (RPC.cache.get(key) as Deferred<List<Thumb>>).await() }
        // A completed Deferred takes the place of the cached one, so the next load reads this list
        // instead of asking the server.
        RPC.cache.put(key, CompletableDeferred(listOf(thumbs[0].copy(poster = null)) + thumbs.drop(1)))

        // The episode without a poster must still be listed, in its place as first row.
        val rows = host.load()
        assertEquals(listOf("New Moorings", "Windfall", "Fog Signal", "Blossom"),
            rows.map { shown(it, R.id.widget_title_view) })
    }

    @Test
    fun bindingTheFeaturedWidgetsServiceLeavesTheMainThreadFree() {
        val intent = Intent(app, FeaturedEpisodesWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
        val started = System.currentTimeMillis()
        // Creating and binding the service run on this thread. The bound below holds only if
        // neither waits for the feed.
        Robolectric.buildService(FeaturedEpisodesWidgetService::class.java, intent).create().bind()
        assertTrue(System.currentTimeMillis() - started < 1000)
    }
}
