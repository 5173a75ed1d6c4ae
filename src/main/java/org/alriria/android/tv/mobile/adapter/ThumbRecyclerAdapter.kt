package org.alriria.android.tv.mobile.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
 * Observers live in a companion map keyed by thumb id, so they are shared by every adapter
 * instance; a second registration for the same id drops the earlier one.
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

    companion object {
        private var downloadObservers: MutableMap<String, Observer<in List<DownloadThumb>>> = LinkedHashMap()
    }

    private fun removeDownloadObserver(id: String) {
        downloadObservers.remove(id)?.let {
            DownloadsViewModel.getInstance().downloads.removeObserver(it)
        }
    }

    private fun setDownloadObserver(id: String, holder: ViewHolder) {
        removeDownloadObserver(id)

        // Every download emission is scanned in full; only entries whose thumb id matches this
        // holder's id are forwarded.
        val observer = Observer<List<DownloadThumb>> {
            for (info in it) {
                if (info.thumb.id == id) {
                    holder.onDownloadProgress(info)
                }
            }
        }

        // observeForever has no lifecycle owner, so the observer stays registered until
        // removeDownloadObserver runs for its id.
        DownloadsViewModel.getInstance().downloads.observeForever(observer)
        downloadObservers[id] = observer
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
                    removeDownloadObserver(id)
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
