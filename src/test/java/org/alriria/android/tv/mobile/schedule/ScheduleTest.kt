package org.alriria.android.tv.mobile.schedule

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import contentserver.ContentServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.tap
import org.alriria.android.tv.mobile.adapter.ScheduleRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Program
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    @After fun stop() = server.stop()

    /**
     * More -> Schedule: the programmes of schedule.get from the one on air now on, under a heading
     * per day (Today, Tomorrow, then weekday names for the week); below the live player (More ->
     * Live TV) the same list covers the next day.
     */
    @Test
    fun scheduleListsTheProgrammesFromNowOnUnderDayHeadings() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.nav_settings).performClick()
        AppLauncher.settle(1)
        tap(shownText(activity.window.decorView, "Schedule"))
        AppLauncher.settle(1)
        val week = rows(activity)
        val now = Calendar.getInstance()
        // The catalogue's day template (stubs/server catalogue.json "schedule"): start hours.
        val onAir = listOf(0, 3, 6, 8, 10, 12, 14, 16, 18, 20, 22).last { it <= now[Calendar.HOUR_OF_DAY] }
        val onAirAt = (now.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, onAir); set(Calendar.MINUTE, 0) }
        assertEquals("Today", week[0])
        // Times are formatted with Locale.US, so at 9:40 the first programme row must begin "8:00
        // AM |".
        assertTrue(week.toString(), week[1].startsWith(SimpleDateFormat("h:mm a", Locale.US).format(onAirAt.time) + " |"))
        // A row's texts are joined with " | ", so a day heading, which has a single text, is a row
        // without "|".
        val headings = week.filter { "|" !in it }
        // Days 2 to 7 ahead give the weekday names after Today and Tomorrow, so the week has eight
        // headings.
        val weekdays = (2..7).map { SimpleDateFormat("EEEE", Locale.US).format((now.clone() as Calendar).apply { add(Calendar.DATE, it) }.time) }
        assertEquals(listOf("Today", "Tomorrow") + weekdays, headings)
        // a programme row: time | episode | series (a film has no series)
        assertTrue(week.toString(), week.contains("8:00 PM | Storm Watch | Harbor Lights"))
        assertTrue(week.toString(), week.contains("10:00 PM | Still Water"))

        activity.onBackPressed()
        AppLauncher.settle(1)
        tap(shownText(activity.window.decorView, "Live TV"))
        AppLauncher.settle(1)
        val day = rows(activity)
        // The live player's list must be the first rows of the Schedule list, cut where the next
        // day ends.
        assertEquals(week.subList(0, day.size), day)
        assertEquals(listOf("Today", "Tomorrow"), day.filter { "|" !in it })
    }

    /**
     * The list's rule: a heading for each day in front of its programmes; programmes that have
     * ended drop off as time passes, with a heading left with none.
     */
    @Test
    fun endedProgrammesDropOffWithTheirEmptyDay() {
        val now = System.currentTimeMillis() / 1000
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis / 1000
        // one-hour programmes by their start (epoch seconds); "ending" ends 3 s from now
        val at = linkedMapOf("yesterday" to noon - 86_400, "ending" to now - 3597, "on air" to now - 60, "tomorrow" to noon + 86_400)
        val shown = mutableListOf<String>()
        val adapter = ScheduleRecyclerAdapter(
            at.map { (name, start) -> Program(start, name, name, null, null, 3600.0, null, null) },
            object : ScheduleRecyclerAdapter.HeadingRenderer {
                override fun getViewResourceId() = android.R.layout.simple_list_item_1
                override fun onBind(day: Calendar, view: View) { shown += "day ${day[Calendar.DAY_OF_YEAR]}" }
            },
            object : ScheduleRecyclerAdapter.ProgramRenderer {
                override fun getViewResourceId() = android.R.layout.simple_list_item_1
                override fun onBind(item: Program, view: View) { shown += item.title!! }
            })
        fun rows(): List<String> {
            shown.clear()
            val parent = FrameLayout(RuntimeEnvironment.getApplication())
            // Each position is bound through a fresh holder of its view type, so every renderer
            // runs without a RecyclerView laying rows out.
            for (i in 0 until adapter.itemCount) adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)), i)
            return shown.toList()
        }
        // (the expected rows: a day heading wherever the local day changes)
        fun expected(vararg names: String): List<String> {
            val out = mutableListOf<String>()
            for (name in names) {
                val day = "day " + Calendar.getInstance().apply { timeInMillis = at.getValue(name) * 1000 }[Calendar.DAY_OF_YEAR]
                // A day's heading is added only on its first programme, which relies on the names
                // being given in start order.
                if (day !in out) out += day
                out += name
            }
            return out
        }
        assertEquals(expected("yesterday", "ending", "on air", "tomorrow"), rows())
        // "yesterday" has ended, so it drops off, and its day's heading goes with it since no
        // programme is left under it.
        adapter.dropOldPrograms()
        assertEquals(expected("ending", "on air", "tomorrow"), rows())
        // Sleeps until 100 ms after "ending" ends. With now = 1000 s, it wakes at 1003.1 s.
        Thread.sleep((now + 3) * 1000 + 100 - System.currentTimeMillis())
        adapter.dropOldPrograms()
        assertEquals(expected("on air", "tomorrow"), rows())
    }

    /** Each row of the shown schedule list as its visible texts joined with " | ", scrolled through. */
    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.schedule_list)
        val out = mutableListOf<String>()
        val adapter = list.adapter!!
        for (i in 0 until adapter.itemCount) {
            // Only laid-out rows have a holder, so each position is scrolled to first. A position
            // still without one is skipped.
            list.scrollToPosition(i)
            AppLauncher.settle(0)
            val holder = list.findViewHolderForAdapterPosition(i) ?: continue
            out += AppLauncher.texts(holder.itemView).joinToString(" | ")
        }
        return out
    }
}
