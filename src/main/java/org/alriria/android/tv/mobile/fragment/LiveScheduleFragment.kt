package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Calendar
import org.alriria.android.tv.mobile.adapter.SchedulePageData
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.view.LoaderView

/**
 * The live channel's schedule from now on, shown by a SchedulePageFragment. Below the live player
 * (no argument) it covers the next day; the schedule screen (newInstance(true)) covers the next
 * week.
 */
class LiveScheduleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments, as when created below the live player, the flag is false and one day
        // is fetched.
        val fullSchedule = arguments?.getBoolean(ARG_FULL_SCHEDULE) ?: false
        // The loader carries R.id.loader because the schedule page later replaces into that
        // container id.
        val loader = LoaderView(requireContext()).apply { id = R.id.loader }

        loader.load {
            val now = Calendar.getInstance()
            // Starts a few hours back so the programme on air now is included; the page drops the
            // ones that have ended.
            val start = (now.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, -4) }
            val end = (now.clone() as Calendar).apply { add(Calendar.DATE, if (fullSchedule) 7 else 1) }
            // The RPC takes Unix seconds, so milliseconds are divided by 1000: 1,700,000,000,000
            // ms becomes 1,700,000,000 s.
            SchedulePageData.programs = RPC.schedule(start.timeInMillis / 1000, end.timeInMillis / 1000).await()

            // Committed at once, so the page reads these programmes before anything else sets them.
            childFragmentManager.beginTransaction()
                .replace(R.id.loader, SchedulePageFragment())
                .commitNow()
        }
        return loader
    }

    companion object {
        private const val ARG_FULL_SCHEDULE = "full_schedule"

        fun newInstance(fullSchedule: Boolean): LiveScheduleFragment =
            LiveScheduleFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_FULL_SCHEDULE, fullSchedule) }
            }
    }
}
