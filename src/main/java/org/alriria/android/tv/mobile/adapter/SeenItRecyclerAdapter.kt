package org.alriria.android.tv.mobile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.alriria.android.tv.mobile.app.SeenItEventBus
import org.alriria.android.tv.mobile.feed.SeenIt

/**
 * Class: SeenItRecyclerAdapter
 *
 * Description: The RecyclerView List Adapter for the Seen It! Program list. A Heading row is
 * rendered through the HeadingRenderer for each SeenIt list. A switch row is rendered once for
 * the list through the SwitchRenderer, as the first row.
 */
class SeenItRecyclerAdapter(
    lists: List<SeenIt>,
    private val headingRenderer: HeadingRenderer,
    private val switchRenderer: SwitchRenderer) :
        RecyclerView.Adapter<SeenItRecyclerAdapter.ViewHolder>() {
    private var seenItLists: List<SeenIt> = lists
    private var subscription: Job? = null

    /**
     * Function to get the number of rows in the data set which is the number of seen it lists
     * plus the 1 row for the switch row.
     */
    override fun getItemCount(): Int {
        // Example: three lists give four rows, the switch at position 0 and headings at 1 to 3.
        return seenItLists.size + 1
    }

    /**
     * Function to get the view type for a data set item. The first row is the switch row, every
     * other row is a heading row.
     */
    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the switch row, so it is always the first row.
        return if (position == 0) SWITCH_TYPE else HEADER_TYPE
    }

    /**
     * Bind the data set item against its associated view holder. The view holder can be reused
     * if we scroll. Clear and setup the view based on the passed itemViewType. The itemViewType is
     * used to decide a resource layout the ViewHolder is wrapping.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = holder.itemView
        // Branches on the holder's own view type rather than recomputing it from position.
        when (holder.itemViewType) {
            SWITCH_TYPE -> switchRenderer.onBind(item)
            HEADER_TYPE -> {
                // The shift by one skips the switch row, mapping position 1 to seenItLists[0].
                val sl = seenItLists[position - 1]
                headingRenderer.onBind(sl, item)
            }
            else -> throw IllegalArgumentException(
                "Invalid itemViewType at position "
                        + position
            )
        }
    }

    /**
     * Inflate the view here for the data set item. Base our inflation layout on the passed
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflateView = when(viewType) {
            HEADER_TYPE -> headingRenderer.viewResourceId
            SWITCH_TYPE -> switchRenderer.viewResourceId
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
     * Refresh the whole list whenever a Boolean event arrives on the Seen It event bus.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // One subscription is launched on the main dispatcher when the first row is attached;
        // later attachments, such as while scrolling, reuse it. It is cancelled when the screen's
        // view is destroyed.
        if (subscription != null) return
        subscription = GlobalScope.launch(Dispatchers.Main) {
            SeenItEventBus.subscribe<Boolean> {
                // The full refresh is needed because a Boolean event can change which episodes are
                // shown, and no finer change information is available here.
                notifyDataSetChanged()
            }
        }
        FragmentManager.findFragment<Fragment>(holder.itemView).viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription?.cancel()
        })
    }

    /**
     * A ViewHolder keeps track of the info on an individual data set row. We recycle the views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A callback to draw the View for the switch row.
     */
    interface SwitchRenderer {
        fun onBind(view: View)
        val viewResourceId: Int
    }

    /**
     * A callback to draw the View for the header for the data set item at the position.
     */
    interface HeadingRenderer {
        fun onBind(sl: SeenIt, view: View)
        val viewResourceId: Int
    }

    companion object {
        private val TAG = SeenItRecyclerAdapter::class.java.simpleName
        private const val HEADER_TYPE = 0
        private const val SWITCH_TYPE = 1
    }
}
