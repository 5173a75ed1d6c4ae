package org.alriria.android.tv.mobile.home

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayoutManager
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.fragment.EpisodeFragment
import org.alriria.android.tv.mobile.fragment.HomeFragment
import org.alriria.android.tv.mobile.fragment.LiveScheduleFragment
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home: the `home` feed's carousels, the live tile, pull to refresh, kept scroll state, review prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    // The RPC cache lives as long as the test process: answers cached here are not left to
    // later tests.
    @After fun stop() {
        server.stop()
        RPC.cache.evictAll()
    }

    @Test
    fun homeDrawsEachFeedWithTheCarouselAndThumbsItsTemplateCallsFor() {
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        val rows = rowsOf(activity)
        // The catalogue's "Coming Soon" feed has no items and is left out.
        assertEquals(listOf("Featured", "Premiering", "Featured This Week", "Series", "Films", "Documentary Showcase"),
            rows.map { it.first })
        // The thumb list of the row with this title; first() throws if there is no such row.
        fun row(title: String) = rows.first { it.first == title }.second
        // featured-series-wide: a horizontal carousel of wide 3x1 posters
        assertHorizontal(row("Featured"))
        assertThumbs(row("Featured"), 2, R.layout.full_wide_thumb)
        // launch-special: the premiering episode with its play and My List buttons, in a flex row
        assertTrue(row("Premiering").layoutManager is FlexboxLayoutManager)
        assertThumbs(row("Premiering"), 1, R.layout.content_thumb_launch_special)
        assertEquals("Storm Watch", text(item(row("Premiering"), 0), R.id.thumb_title))
        // series-carousel: episode thumbs with their series and number
        assertHorizontal(row("Featured This Week"))
        assertThumbs(row("Featured This Week"), 4, R.layout.content_thumb)
        assertEquals("Harbor Lights S2 ● E1", text(item(row("Featured This Week"), 0), R.id.thumb_season))
        // series-mosaic: tall posters wrapping in a flex row
        assertTrue(row("Series").layoutManager is FlexboxLayoutManager)
        assertThumbs(row("Series"), 2, R.layout.content_thumb)
        // films-carousel: tall posters in a horizontal carousel
        assertHorizontal(row("Films"))
        assertThumbs(row("Films"), 2, R.layout.content_thumb)
        // docs-carousel: series-info cards with title and description
        assertHorizontal(row("Documentary Showcase"))
        assertThumbs(row("Documentary Showcase"), 2, R.layout.series_info_thumb)
        assertEquals("Glass River", text(item(row("Documentary Showcase"), 0), R.id.series_title))
    }

    @Test
    fun liveTileOpensTheLiveStream() {
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        activity.findViewById<View>(R.id.live_feed).performClick()
        AppLauncher.settle(1)
        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_episode) as EpisodeFragment
        assertTrue(player.requireView().isShown)
        assertTrue(player.childFragmentManager.findFragmentById(R.id.details_fragment) is LiveScheduleFragment)
    }

    @Test
    fun pullToRefreshReloadsWithoutTheCache() {
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        // With the server gone, only a reload that skips the cached feed can fail.
        server.stop()
        pullDown(activity.findViewById(R.id.pull_to_refresh))
        AppLauncher.settle(2)
        val text = AppLauncher.screenText(activity)
        // The screen text in the message shows what was drawn instead of the error button.
        assertTrue(text.toString(), activity.findViewById<View>(R.id.error_button)?.isShown == true)
        // the failed refresh stops the pull-to-refresh spinner too
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh).isRefreshing)
        // A new server is up again so that stop() in @After has a running one to stop.
        server = ContentServer.start(0)
    }

    @Test
    fun homeKeepsItsScrollAndCarouselPositionsWhenReturnedTo() {
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        val scroll = activity.findViewById<View>(R.id.scroll_view)
        scroll.scrollTo(0, 300)
        (row(activity, "Featured This Week").layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)
        AppLauncher.settle(1)
        item(row(activity, "Series"), 0).performClick()
        AppLauncher.settle(1)
        assertTrue(rootFragment(activity) is SeriesFragment)
        activity.onBackPressed()
        AppLauncher.settle(1)
        assertTrue(rootFragment(activity) is HomeFragment)
        // The 300 px scroll set before leaving must survive the trip to the series page and back.
        assertEquals(300, activity.findViewById<View>(R.id.scroll_view).scrollY)
        val week = row(activity, "Featured This Week").layoutManager as LinearLayoutManager
        assertEquals(2, week.findFirstVisibleItemPosition())
    }

    @Test
    fun reviewPromptAfterEnoughOpensFailsHarmlesslyWithoutAStore() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppReview", Activity.MODE_PRIVATE)
        // The open count is preset so that this launch is past the number of opens the prompt
        // waits for.
        prefs.edit().putInt("openCount", 4).commit()
        val activity = AppLauncher.launch() as AppCompatActivity
        AppLauncher.settle(1)
        assertTrue(rootFragment(activity) is HomeFragment)
        // All six rows still load while the prompt fails.
        assertEquals(6, rowsOf(activity).size)
        // No store answered, so no prompt is recorded as shown.
        assertEquals(0L, prefs.getLong("lastPromptDate", 0L))
    }

    companion object {
        fun rootFragment(activity: AppCompatActivity): Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.root_frame)

        /** The shown screen's carousel rows: title and the row's thumb list. */
        fun rowsOf(activity: AppCompatActivity): List<Pair<String, RecyclerView>> {
            val rows = rootFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.listing_carousels)
            // childCount counts only the rows laid out, so rows scrolled out of the screen are not
            // returned.
            return (0 until rows.childCount).map { i ->
                val row = rows.getChildAt(i)
                row.findViewById<TextView>(R.id.carousel_title).text.toString() to row.findViewById<RecyclerView>(R.id.carousel_list)
            }
        }

        fun row(activity: AppCompatActivity, title: String) = rowsOf(activity).first { it.first == title }.second

        /**
         * findViewHolderForAdapterPosition is null for a position that isn't laid out, and the !!
         * fails the test there.
         */
        fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

        fun assertHorizontal(list: RecyclerView) {
            val manager = list.layoutManager as LinearLayoutManager
            assertEquals(RecyclerView.HORIZONTAL, manager.orientation)
        }

        /** The list holds [count] thumbs, each inflated from [layout] (known by its root's id set). */
        fun assertThumbs(list: RecyclerView, count: Int, layout: Int) {
            // itemCount comes from the adapter, so it includes thumbs not laid out, but only the
            // first thumb's view is checked for its layout.
            assertEquals(count, list.adapter!!.itemCount)
            val view = item(list, 0)
            // Each layout is told by ids only it has. The wide thumb has a poster and no title.
            // The launch special has a play button. The series card has a series title. Any other
            // layout needs a title and no play button.
            val marker = when (layout) {
                R.layout.full_wide_thumb -> view.findViewById<View>(R.id.thumb_poster) != null && view.findViewById<View>(R.id.thumb_title) == null
                R.layout.content_thumb_launch_special -> view.findViewById<View>(R.id.thumb_play_button) != null
                R.layout.series_info_thumb -> view.findViewById<View>(R.id.series_title) != null
                else -> view.findViewById<View>(R.id.thumb_title) != null && view.findViewById<View>(R.id.thumb_play_button) == null
            }
            assertTrue("thumb layout of ${list.adapter}", marker)
        }

        /** Frames drawn for [millis], so view animations run to their end as on a screen. */
        fun drawFrames(root: View, millis: Long) {
            // View animations take their time from the drawing time kept in View's private attach
            // info. That field is reached by reflection and moved on with the clock each frame, or
            // the animation would never get past its first frame.
            val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
            val drawingTime = info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
            val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
            // One frame per 16 ms, about 60 a second: 1000 ms gives 62 frames.
            repeat((millis / 16).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                drawingTime.setLong(info, android.os.SystemClock.uptimeMillis())
                root.draw(canvas)
            }
        }

        /**
         * A finger pulled down the screen. The spinner's view animation runs to its end in drawn
         * frames, where the refresh listener is told.
         */
        fun pullDown(layout: SwipeRefreshLayout) {
            val x = layout.width / 2f
            var time = android.os.SystemClock.uptimeMillis()
            fun send(action: Int, y: Float) {
                val event = MotionEvent.obtain(time, time, action, x, y, 0)
                layout.dispatchTouchEvent(event)
                event.recycle()
                // Each event is 20 ms after the last, so the moves read as a finger's steady drag.
                time += 20
            }
            // Robolectric skips view animations by default. They run only for this gesture, and
            // the finally block turns them off again so later tests keep the default.
            ShadowView.setUseRealViewAnimations(true)
            try {
                send(MotionEvent.ACTION_DOWN, 10f)
                // A long pull: 30 moves of 30 px, from 30 down to 900.
                for (y in 30..900 step 30) send(MotionEvent.ACTION_MOVE, y.toFloat())
                send(MotionEvent.ACTION_UP, 900f)
                drawFrames(layout.rootView, 1000)
            } finally {
                ShadowView.setUseRealViewAnimations(false)
            }
        }
    }
}
