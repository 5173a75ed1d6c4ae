package org.alriria.android.tv.mobile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.alriria.android.tv.mobile.feed.Program

/**
 * Lists the programmes in order under a heading for each day: a heading row is put before the
 * first programme and wherever the (local) day of the air time changes.
 */
class ScheduleRecyclerAdapter(
    programs: List<Program>,
    private val headingRenderer: HeadingRenderer,
    private val programRenderer: ProgramRenderer
) : RecyclerView.Adapter<ScheduleRecyclerAdapter.ViewHolder>() {

    interface HeadingRenderer {
        fun getViewResourceId(): Int
        fun onBind(day: Calendar, view: View)
    }

    interface ProgramRenderer {
        fun getViewResourceId(): Int
        fun onBind(item: Program, view: View)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Rows in display order: a Calendar (midnight of the day) for a heading, a Program otherwise.
     */
    private val rows: MutableList<Any> = mutableListOf()

    init {
        /**
         * Days are compared as local-midnight Calendar values, so programmes on the same day
         * compare equal.
         */
        var lastDay: Calendar? = null
        programs.forEach { program ->
            // A programme without an air time stays under the current heading.
            val day = program.airTime?.let { dayOf(it) }
            // A heading is added only when the day changes. If a day comes back after another day,
            // it gets a second heading.
            if (day != null && day != lastDay) {
                rows.add(day)
                lastDay = day
            }
            rows.add(program)
        }
    }

    /**
     * Midnight, local time, of the day an air time (in seconds) falls on.
     */
    private fun dayOf(airTime: Long): Calendar = Calendar.getInstance().apply {
        // Air times are in seconds, so 86400 becomes 86,400,000 ms.
        timeInMillis = airTime * 1000L
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is Calendar) TYPE_HEADING else TYPE_PROGRAM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val resource = if (viewType == TYPE_HEADING) headingRenderer.getViewResourceId() else programRenderer.getViewResourceId()
        return ViewHolder(LayoutInflater.from(parent.context).inflate(resource, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Calendar -> headingRenderer.onBind(row, holder.itemView)
            is Program -> programRenderer.onBind(row, holder.itemView)
        }
    }

    /**
     * Removes the programmes that have ended (air time + duration before now) and the headings
     * left with no programme under them.
     */
    fun dropOldPrograms() {
        // In seconds, like air time and duration.
        val now = System.currentTimeMillis() / 1000.0
        // Walking from the end keeps the indices of rows not yet visited valid after each removal.
        // It also lets a heading see whether any of its programmes are left.
        for (position in rows.indices.reversed()) {
            val row = rows[position]
            // A programme missing its air time or its duration is never removed.
            val ended = row is Program && row.airTime != null && row.duration != null &&
                    row.airTime + row.duration < now
            // Going backwards, a heading is empty when the row after it is another heading or none.
            val emptyHeading = row is Calendar && rows.getOrNull(position + 1) !is Program
            if (ended || emptyHeading) {
                rows.removeAt(position)
                // Each removal is announced at its own index. This holds because the rows after it
                // were already handled.
                notifyItemRemoved(position)
            }
        }
    }

    companion object {
        private const val TYPE_HEADING = 0
        private const val TYPE_PROGRAM = 1
    }
}
