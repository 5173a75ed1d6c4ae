package org.alriria.android.tv.mobile.adapter

import org.alriria.android.tv.mobile.feed.Program

/**
 * The programmes handed to the next SchedulePageFragment: a schedule is too large for fragment
 * arguments, so it is passed through here.
 */
object SchedulePageData {
    /**
     * Null until it is set. All readers share this one list.
     */
    var programs: List<Program>? = null
}
