/*
 * Shows one page of the program schedule as a vertical list with bounce scrolling, taking its
 * programs from SchedulePageData.programs when the view is created. ScheduleRecyclerAdapter lays
 * out the rows and calls two renderers: one labels each day heading, the other fills a program row
 * with air time, title, series and poster. While an adapter exists, tickSchedule runs once at
 * creation and then every minute on mHandler to drop programs that have passed.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.alriria.android.tv.mobile.adapter.SchedulePageData
import org.alriria.android.tv.mobile.adapter.ScheduleRecyclerAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Program
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.MomentumBounceScroll

class SchedulePageFragment : Fragment() {

    companion object {
        private val TAG = SchedulePageFragment::class.java.simpleName
        val SCHEDULE_ARGUMENT = "schedule"
    }

    private var mAdapter: ScheduleRecyclerAdapter? = null

    private var mSchedule: List<Program>? = null

    /**
     * Created without a Looper argument, so it posts to the thread that creates the fragment, and
     * the minute ticks run there.
     */
    private val mHandler = Handler()

    val headingRenderer: ScheduleRecyclerAdapter.HeadingRenderer = object : ScheduleRecyclerAdapter.HeadingRenderer {
        private val viewResourceId = R.layout.content_schedule_header

        override fun getViewResourceId(): Int {
            return viewResourceId
        }

        override fun onBind(day: Calendar, view: View) {
            val header = view.findViewById<TextView>(R.id.schedule_header)
            val rightNow = Calendar.getInstance()

            val today = rightNow.clone() as Calendar
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0

            val tomorrow = today.clone() as Calendar
            tomorrow.add(Calendar.DATE, 1)

            // Calendar equality needs the exact midnight instant, so only a day at 00:00:00.000 of
            // today or tomorrow gets the relative wording in the device language.
            if (day == today || day == tomorrow) {
                header.text = DateUtils.getRelativeTimeSpanString(
                        day.timeInMillis, rightNow.timeInMillis, DateUtils.DAY_IN_MILLIS)
            } else {
                // Any other day shows its full weekday name in the default locale, for example
                // Friday.
                val formatter = SimpleDateFormat("EEEE", Locale.getDefault())
                header.text = formatter.format(Date(day.timeInMillis))
            }
        }
    }

    val programRenderer: ScheduleRecyclerAdapter.ProgramRenderer = object : ScheduleRecyclerAdapter.ProgramRenderer {
        private val viewResourceId = R.layout.content_schedule_program

        override fun getViewResourceId(): Int {
            return viewResourceId
        }

        override fun onBind(item: Program, view: View) {
            val timeText = view.findViewById<TextView>(R.id.schedule_when)
            val poster = view.findViewById<ImageView>(R.id.schedule_poster)
            val titleText = view.findViewById<TextView>(R.id.schedule_title)
            val seriesText = view.findViewById<TextView>(R.id.schedule_series)

            if (item.airTime != null) {
                // English uses a 12-hour clock such as 9:05 PM; other languages get 24-hour time
                // such as 21:05.
                if (Locale.getDefault().language.toString() == "en") {
                    timeText.text = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(item.airTime!! * 1000L)) // seconds to milliseconds
                } else {
                    timeText.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(item.airTime!! * 1000L))
                }
            } else {
                timeText.text = ""
            }

            // The episode name is parsed as HTML into styled text; a null name becomes empty text.
            titleText.text = Html.fromHtml(item.episodeName ?: "")

            // Falls back to the plain program title when the episode name yields no text.
            if (titleText.text.length==0) {
                titleText.text = item.title
            }

            // GONE rather than INVISIBLE, so a row without a title takes no space for it.
            if (titleText.text==null || titleText.text=="") {
                titleText.visibility = View.GONE
            } else {
                titleText.visibility = View.VISIBLE
            }

            seriesText.text = Thumb.tidy(item.seriesName)

            if (seriesText.text==null || seriesText.text=="") {
                seriesText.visibility = View.GONE
            } else {
                seriesText.visibility = View.VISIBLE
            }

            // context!! needs the fragment to be attached while rows are bound; the overlay colour
            // shows until the poster loads.
            Glide
                    .with(context!!)
                    .load(App.authUrl(item.poster))
                    .placeholder(R.color.overlay)
                    .into(poster)
        }
    }

    override fun onCreateView(

            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_schedule_page, container, false)

        // The shared list is copied only when present; with none, no adapter is made and the
        // minute tick never starts.
        SchedulePageData.programs?.let {
            mSchedule = SchedulePageData.programs
        }

        val list = view.findViewById<RecyclerView>(R.id.schedule_list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // add momentum and bounce to the scrolling of the schedule list
        val scrollDec = OverScrollDecoratorHelper.setUpOverScroll(list, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
        // Wraps the list with a momentum-and-bounce scroller.
        MomentumBounceScroll(list, scrollDec!!, RecyclerView.VERTICAL)


        mSchedule?.let {
            mAdapter = ScheduleRecyclerAdapter(it, headingRenderer, programRenderer)
            list.adapter = mAdapter
            tickSchedule()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending tick posted on this handler.
        mHandler.removeCallbacksAndMessages(null)
        mAdapter = null
    }

    /**
     * Drops past programs and then schedules itself again one minute later. It stops once
     * onDestroy removes the pending tick and clears the adapter.
     */
    fun tickSchedule() {
        // The first call comes from onCreateView right after the adapter is set, so stale programs
        // are dropped before the first minute passes.
        mAdapter?.let {
            it.dropOldPrograms()

            mHandler.postDelayed({ tickSchedule() }, DateUtils.MINUTE_IN_MILLIS)
        }
    }
}
