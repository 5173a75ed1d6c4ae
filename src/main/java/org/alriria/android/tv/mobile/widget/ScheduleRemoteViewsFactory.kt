/*
 * Supplies the rows of a schedule widget's collection view. onDataSetChanged fetches programs from
 * four hours ago to a day ahead, keeps only those not yet followed by a started program, and loads
 * one poster for each kept program. getViewAt then reads mProgram and mPosters at the same
 * position, so the two lists must keep the same length and order. Each row shows a label, an
 * optional series name, a locale-dependent air time and, when a URL exists, a fill-in intent for
 * its cell.
 */
package org.alriria.android.tv.mobile.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import kotlinx.coroutines.runBlocking
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Program
import org.alriria.android.tv.mobile.feed.RPC
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ScheduleRemoteViewsFactory(private val mContext: Context,
                                           private val intent: Intent?) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Filtered programs; rebuilt by onDataSetChanged and read by getCount and getViewAt.
     */
    private var mProgram = mutableListOf<Program>()
    /**
     * Parallel to mProgram by index; an entry is null where the poster failed to load.
     */
    private var mPosters = mutableListOf<Bitmap?>()
    private val mAppWidgetId = intent?.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate() {
    }

    /**
     * An exception thrown here would end the app's process, so a failed schedule keeps the
     * programs already loaded, and a poster that fails to load is left empty.
     */
    override fun onDataSetChanged() {
        val timeCurrent = Calendar.getInstance()
        // The clones leave timeCurrent at now, which the filter below compares against.
        val start = (timeCurrent.clone() as Calendar).apply { add(Calendar.HOUR, -4) }
        val end = (timeCurrent.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 24) }
        // The RPC takes seconds, so 1,700,000,000,123 ms becomes 1,700,000,000 s.
        val rpc = RPC.schedule(
            start = start.timeInMillis / 1000,
            end = end.timeInMillis / 1000,
            height = App.convertDipToPixels(63F).toInt())
        // runBlocking holds this thread until the deferred result arrives.
        val programs = try { runBlocking { rpc.await() } } catch (e: Exception) { return }

        mProgram.clear()
        // Keep a program only while the one after it has not started before now; the last one is
        // always kept
        programs.forEachIndexed{index, program ->
            if ((index+1 == programs.size) ||
                ((programs[index+1].airTime ?: 0L)*1000 >= timeCurrent.time.time)) {
                // Example: with air times 100, 200 and 300 s and now at 250,000 ms, the first
                // program is dropped because 200,000 is below 250,000, while the last two are
                // kept; a null next air time counts as 0 and also drops the current program.
                mProgram.add(program)
            }
        }
        // Logs the unfiltered list.
        Log.d(TAG, "THUMBS  = $programs")

        mPosters.clear()
        // Posters follow mProgram, not programs, so indexes match the filtered list.
        mProgram.forEach{
            // Each loadPoster call blocks, so the refresh grows longer with every kept program.
            mPosters.add(loadPoster(mContext, it.poster))
        }
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return mProgram.size
    }

    override fun getViewAt(position: Int): RemoteViews =
        RemoteViews(mContext.packageName, R.layout.schedule_episode_widget_item).apply {
            var label = mProgram[position].episodeName
            // A null or empty episode name falls back to the program title.
            if (label.isNullOrEmpty()) label = mProgram[position].title
            setTextViewText(R.id.widget_title_view, Html.fromHtml(label))
            setImageViewBitmap(R.id.widget_poster_view, mPosters[position])

            val seriesName = mProgram[position].seriesName
            // A null or empty series name hides the series view.
            if (seriesName != null && seriesName != "") {
                setTextViewText(R.id.widget_series_view, Html.fromHtml(seriesName))
                setViewVisibility(R.id.widget_series_view, View.VISIBLE)
            } else {
                setViewVisibility(R.id.widget_series_view, View.GONE)
            }

            // Air time is in seconds, hence the factor of 1000. English locales get 12-hour time,
            // so 13:05 shows as "1:05 PM", while other locales show "13:05". A null time leaves
            // the text empty.
            mProgram[position].airTime?.let {
                val airTime =
                    if (Locale.getDefault().language.toString() == "en") {
                        SimpleDateFormat("h:mm a", Locale.getDefault())
                            .format(Date(it * 1000))
                    } else {
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                            .format(Date(it * 1000))
                    }
                setTextViewText(R.id.widget_time_view, airTime)
            } ?: kotlin.run {
                setTextViewText(R.id.widget_time_view, "")
            }


            // Fill-in intent carrying the program's URI
            mProgram[position].url?.let { url ->
                if (url != "") {
                    val extras = Bundle().apply {
                        putString(ScheduleWidget.EXTRA_URI, url)
                    }
                    val clickIntent = Intent().apply {
                        putExtras(extras)
                    }
                    // Rows whose URL is null or empty get no fill-in intent.
                    setOnClickFillInIntent(R.id.widget_schedule_cell, clickIntent)
                }
            }
        }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * The position serves as the ID, which is reported as stable.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    companion object {
        private val TAG = ScheduleRemoteViewsFactory::class.java.simpleName
    }
}
