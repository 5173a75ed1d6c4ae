/*
 * Converts New York air times into a viewer's time zone and derives countdowns and airing states
 * for a documentary showcase. GetDocshowcaseCountdown shifts the premiere and each replay through
 * FromESTToTz and compares them with now, while CountDownRemaining applies the same shift to its
 * end time before splitting the gap into units.
 */
package org.alriria.android.tv.mobile.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class Utils {
    data class TimeRemaining(val seconds: Long, val minutes: Long, var hours: Long, var days: Long)

    /**
     * Shifts the raw end time itself, so callers pass unconverted values. Example: a 90,061,000 ms
     * gap gives 1 day, 1 hour, 1 minute and 1 second; truncating division makes a past end give
     * zero or negative parts.
     */
    fun CountDownRemaining (startTimestamp: Long, endTimestamp: Long, myTimezone: TimeZone = TimeZone.getDefault()): TimeRemaining
    {
        val diffMillis = (FromESTToTz(endTimestamp, myTimezone) - startTimestamp)

        // Break the difference down into days, hours, minutes and seconds
        var seconds = diffMillis / 1000
        var minutes = seconds / 60
        var hours = minutes / 60
        var days = hours / 24

        seconds %= 60
        minutes %= 60
        hours %= 24

        return TimeRemaining(seconds, minutes, hours, days)
    }

    fun FromESTToTz(timestamp: Long, myTimezone: TimeZone = TimeZone.getDefault(), forcetoPrimetime: Boolean = false):Long {
        // difference below is the viewer's offset minus New York's, in minutes: Los Angeles in
        // winter gives -180 and New York gives 0.
        val myOffset = myTimezone.getOffset(timestamp)
        val estOffset = TimeZone.getTimeZone("America/New_York").getOffset(timestamp)
        val difference = (estOffset - myOffset) / 1000 / 60 * -1
        val newCalendar = Calendar.getInstance()
        newCalendar.setTime(Date(timestamp))
        // Offsets from UTC-2 to UTC-10 keep the date. Any other offset moves the time a day ahead,
        // less difference, so UTC gives +24 h - 300 min = +19 h.
        if ( -myOffset/1000/60 in 120..600) {
            if ( difference == -180 || difference == 0 ) {
                if ( forcetoPrimetime && difference == -180 ) {
                    newCalendar.add(Calendar.HOUR_OF_DAY, 3);
                }
            }
            else {
                // HOUR_OF_DAY is read in the device's default zone, because the Calendar comes
                // from getInstance(), not from myTimezone.
                if (newCalendar.get(Calendar.HOUR_OF_DAY) < 18) {
                    newCalendar.add(Calendar.HOUR_OF_DAY, 3);
                }
            }
        } else {
            newCalendar.add(Calendar.HOUR_OF_DAY, 24);
            newCalendar.add(Calendar.MINUTE, -difference);
        }
        return newCalendar.getTime().getTime()
    }

    enum class DocshowcaseCountdownState {
        AIRINGIN,
        WATCHNOW,
        PREMIERING,
        WESTCOST_PREMIERING,
        ENCORE,
        WHERETOWATCH
    }
    data class DocshowcaseCountdown(val state: DocshowcaseCountdownState, val remaining: TimeRemaining?)

    /**
     * filmLength is in minutes. The checks run in order: before the premiere, during it, then each
     * replay in list order, and WHERETOWATCH once every window has passed, which also covers an
     * empty replay list.
     */
    fun GetDocshowcaseCountdown(now: Long, premiering: Long, encoreReplays:List<Long>, filmLength: Long, myTimezone: TimeZone = TimeZone.getDefault()): DocshowcaseCountdown {
        var primetime = FromESTToTz(premiering, myTimezone)
        var replays = arrayListOf<Long>()
        for(encorereplay in encoreReplays) {
            replays.add(FromESTToTz(encorereplay, myTimezone))
        }

        if ( now < primetime ) {
            return DocshowcaseCountdown(DocshowcaseCountdownState.AIRINGIN, CountDownRemaining(now, premiering, myTimezone))
        }
        if ( primetime <= now && now < primetime + filmLength * 60 * 1000 ) {
            return  DocshowcaseCountdown(DocshowcaseCountdownState.WATCHNOW, null)
        }

        for((replayindex, replay) in replays.withIndex()) {
            if ( now < replay ) {
                // The first replay still ahead counts down as AIRINGIN and any later one as
                // ENCORE.
                return if(replayindex == 0) {
                    DocshowcaseCountdown(DocshowcaseCountdownState.AIRINGIN, CountDownRemaining(now, encoreReplays[replayindex], myTimezone))
                } else {
                    DocshowcaseCountdown(DocshowcaseCountdownState.ENCORE, CountDownRemaining(now, encoreReplays[replayindex], myTimezone))
                }
            } else if ( replay <= now && now < replay + filmLength * 60 * 1000 ) {
                return  DocshowcaseCountdown(DocshowcaseCountdownState.WATCHNOW, null)
            }
        }
        return  DocshowcaseCountdown(DocshowcaseCountdownState.WHERETOWATCH, null)
    }
}
