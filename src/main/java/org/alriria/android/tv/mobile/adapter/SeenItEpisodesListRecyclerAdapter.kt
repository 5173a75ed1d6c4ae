package org.alriria.android.tv.mobile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.SeenIt
import org.alriria.android.tv.mobile.feed.Thumb

/**
 * The RecyclerView List Adapter for the Seen It! Episodes list. Season number rendering calls
 * the passed SeasonNumberRenderer and program rendering calls the passed ProgramRenderer.
 */
class SeenItEpisodesListRecyclerAdapter(
    list: SeenIt,
    private val programRenderer: ProgramRenderer,
    private val seasonNumberRenderer: SeasonNumberRenderer) :
        RecyclerView.Adapter<SeenItEpisodesListRecyclerAdapter.ViewHolder>() {
    private var seenIt: SeenIt = list

    /**
     * Function to get the number of rows in the list.
     */
    override fun getItemCount(): Int {
        // The row count is recomputed from the current mShowWatched flag on every call, so it
        // stays consistent with getItemViewType and onBindViewHolder only while that flag is
        // unchanged. A missing RootActivity instance counts as hiding watched items.
        val showWatched = RootActivity.instance?.mShowWatched ?: false
        // Throws if seenIt.items is null; an empty list gives zero rows.
        return filterItems(seenIt.items!!, showWatched).size
    }

    /**
     * Function to get the view type for a data set item. Season number shows distinctly from real
     * episodes as they have a distinct layout. Default is a real episode.
     */
    override fun getItemViewType(position: Int): Int {
        val showWatched = RootActivity.instance?.mShowWatched ?: false
        val filteredSet = filterItems(seenIt.items!!, showWatched)
        // A Thumb whose id is exactly "season" is a season heading row; every other id, including
        // null, renders as a program.
        return if (filteredSet[position].id == "season") {
            SEASON_TYPE
        } else {
            PROGRAM_TYPE
        }
    }

     /**
     * Bind the data set item against its associated view holder. The view holder can be reused
     * if we scroll. Clear and setup the view based on the passed itemViewType.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val showWatched = RootActivity.instance?.mShowWatched ?: false
        val filteredSet = filterItems(seenIt.items!!, showWatched)

        // Positions index into the filtered list, not seenIt.items, so the view type must be
        // looked up against the same filter result used for binding.
        if (getItemViewType(position) == SEASON_TYPE) {
            seasonNumberRenderer.onBind(filteredSet[position], position, holder.itemView)
        } else {
            programRenderer.onBind(filteredSet[position], position, holder.itemView)
        }
    }

    /**
     * Inflate the view here for the data set item. Base our inflation layout on the passed
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // HEADER_TYPE is never returned by getItemViewType here, so it falls into the throwing
        // branch.
        val inflateView = when(viewType) {
            PROGRAM_TYPE -> programRenderer.viewResourceId
            SEASON_TYPE -> seasonNumberRenderer.viewResourceId
            else -> throw IllegalArgumentException("Invalid viewType")
        }
        val view = LayoutInflater.from(parent.context).inflate(
            inflateView,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * A ViewHolder keeps track of the info on an individual data set row. We recycle the views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A callback to draw the View for the specified data set item at the position.
     */
    interface ProgramRenderer {
        fun onBind(item: Thumb, position: Int, view: View)
        val viewResourceId: Int
    }

    /**
     * A callback to draw the View for the season number for the specified episode.
     */
    interface SeasonNumberRenderer {
        fun onBind(item: Thumb, position: Int, view: View)
        val viewResourceId: Int
    }

    companion object {
        private val TAG = SeenItEpisodesListRecyclerAdapter::class.java.simpleName
        private const val HEADER_TYPE = 0
        private const val PROGRAM_TYPE = 1
        private const val SEASON_TYPE = 2
    }
}

/*
    Refinement function for the displayable data set. Keeps season headings and items with a
    video URL, dropping those marked watched unless watched videos are shown. Seasons left
    without any associated episodes are then removed.
 */
fun filterItems(items: List<Thumb>, showWatched: Boolean): List<Thumb> {
    // Items with a null id use "" for the watched check. With showWatched false, a season heading
    // itself marked watched is dropped too.
    val visible = items.filter { if (it.id == "season" || it.videoURL != null) {
        if (!showWatched) !ProgressTracker.videoMarkedWatched(it.id ?: "") else true
    } else {
        false
    }}
    // Second pass keeps a season heading only if some non-heading item with the same season
    // survived the first pass, e.g. a season 2 heading with both episodes watched and hidden
    // disappears. This is quadratic in the list size.
    return visible.filter { if (it.id == "season") {
        val curSeason = it.season
        visible.filter { it.season == curSeason && it.id != "season" }.size > 0
    } else {
        true
    }}
}
