package org.alriria.android.tv.mobile.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import org.alriria.android.tv.mobile.download.DownloadProgressListener
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.ProgressTrackerFeature
import org.alriria.android.tv.mobile.presenter.ThumbPresenter

/**
 * Download observers live in a map keyed by view holder, so a thumb id shown by two holders or two
 * adapters keeps an observer for each; a holder's next registration drops its earlier one.
 */
class ThumbRecyclerAdapter(
        private var carousel: Carousel,
        private val presenter: ThumbPresenter)
    : RecyclerView.Adapter<ThumbRecyclerAdapter.ViewHolder>() {

    var isItemSelectable: Boolean = false
    var tracker: SelectionTracker<Long>? = null

    init {
        setHasStableIds(true)
    }

    private var downloadObservers: MutableMap<ViewHolder, Observer<in List<DownloadThumb>>> = LinkedHashMap()
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onViewRecycled(holder: ViewHolder) {
        removeDownloadObserver(holder)
    }

    private fun removeDownloadObserver(holder: ViewHolder) {
        downloadObservers.remove(holder)?.let {
            DownloadsViewModel.getInstance().downloads.removeObserver(it)
        }
    }

    private fun setDownloadObserver(id: String, holder: ViewHolder) {
        removeDownloadObserver(holder)

        // Every download emission is scanned in full; only entries whose thumb id matches this
        // holder's id are forwarded.
        val observer = Observer<List<DownloadThumb>> {
            for (info in it) {
                if (info.thumb.id == id) {
                    holder.onDownloadProgress(info)
                }
            }
        }

        // Observed for the view lifecycle of the screen (fragment) showing the list, so the observer
        // is dropped when that view is destroyed, and earlier by removeDownloadObserver when the
        // holder is rebound or recycled. A list not inside a fragment's view at bind time, such as
        // a row bound ahead of scrolling, observes until removeDownloadObserver runs.
        val downloads = DownloadsViewModel.getInstance().downloads
        val owner = runCatching { FragmentManager.findFragment<Fragment>(recyclerView!!).viewLifecycleOwner }.getOrNull()
        if (owner != null) downloads.observe(owner, observer) else downloads.observeForever(observer)
        downloadObservers[holder] = observer
    }

    override fun getItemCount(): Int {
        return carousel.data?.size ?: 0
    }

    fun setSelectableState(enabled: Boolean) {
        this.isItemSelectable = enabled
        notifyDataSetChanged()
    }

    fun updateCarousel(newCarousel: Carousel) {
        this.carousel = newCarousel
        notifyDataSetChanged()
    }

    /**
     * Ids are positions, so they are stable only while the list order is unchanged; updateCarousel
     * reloads everything with notifyDataSetChanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with (holder) {
            val view = itemView

            carousel.data?.let {
                // A null entry inside a non-null list is treated as a fatal error rather than an
                // empty cell.
                val thumb = it[position] ?: throw Exception("accessing non-existant data at position: $position")

                // remove progress listener
                holder.id?.let { id ->
                    ProgressTracker.listenOff(id, this)
                    removeDownloadObserver(this)
                }

                // bind thumb to view
                presenter.onBind(thumb, view)

                // bind thumb's selection-able status to view
                presenter.setSelectableState(thumb, isItemSelectable, view)

                // if a tracker is available, rebind the isActivated state of the view
                tracker?.let {
                    // Item ids equal positions, so the position serves directly as the selection
                    // key.
                    presenter.onBind(thumb, view, it.isSelected(position.toLong()))
                }

                // add progress listener
                holder.id = thumb.id
                holder.id?.let { id ->
                    ProgressTracker.listenOn(id, this)
                    setDownloadObserver(id, this)
                }

                return
            }

            // Reached only when carousel.data is null, since the non-null branch always returns.
            throw Exception("accessing non-existant data at position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(presenter.getViewResourceId(), parent, false)
    )

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ProgressTrackerFeature.Listener, DownloadProgressListener {
        var id: String? = null

        val itemDetails: ItemDetailsLookup.ItemDetails<Long>
            get() = object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): Long? = itemId
                // Touches count as selection hotspots only while selection mode is enabled.
                override fun inSelectionHotspot(e: MotionEvent): Boolean = isItemSelectable
            }

        override fun onProgress(progress: Progress?) {
            presenter.onProgress(progress, itemView)
        }

        override fun onDownloadProgress(downloadThumb: DownloadThumb) {
            presenter.onDownloadProgress(downloadThumb, itemView)
        }
    }
}
