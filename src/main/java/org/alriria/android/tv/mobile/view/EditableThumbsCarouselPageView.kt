/*
 * Full-size page that lists a carousel's thumbs vertically with bounce overscroll and tracks
 * multi-item selection by Long keys. Thumb taps reach the thumb listener only while the page is
 * not selectable. applyCarousel must run first: it finds the list, attaches the adapter and builds
 * the selection tracker. updateCarousel, clearSelection and setSelectableState all reach the list
 * through the adapter, so they do nothing to it before then. Every selection change is reported to
 * the selection listener.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.alriria.android.tv.mobile.adapter.ThumbRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.FullWidthThumbDetailsPresenter

class EditableThumbsCarouselPageView constructor(context: Context, attrs: AttributeSet? = null):
        FrameLayout(context, attrs) {

    private var mSelectionListener: ((t: Selection<Long>) -> Unit)? = null
    private var mThumbListener: ((item: Thumb, view: View) -> Unit)? = null
    /**
     * Read by the presenter's tap callback each time a tap happens, so changing it takes effect
     * without rebuilding the adapter.
     */
    private var isSelectable = false
    /**
     * Null until applyCarousel finds the list view.
     */
    protected var scroll: RecyclerView? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // Inflates the page layout into this frame; that layout must contain carousel_list.
        inflate(context, R.layout.view_carousel_page, this)
    }

    fun setOnSelectionListener(listener: (t: Selection<Long>) -> Unit) {
        mSelectionListener = listener
    }

    fun setOnThumbListener(listener: (item: Thumb, view: View) -> Unit) {
        mThumbListener = listener
    }

    fun applyCarousel(carousel: Carousel) {
        scroll = findViewById(R.id.carousel_list)
        scroll?.run {
            layoutManager = LinearLayoutManager(this@EditableThumbsCarouselPageView.context, RecyclerView.VERTICAL, false)
        }
        val decor: IOverScrollDecor? = OverScrollDecoratorHelper.setUpOverScroll(scroll, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
        // No reference to the bounce helper is kept here.
        MomentumBounceScroll(scroll, decor!!, RecyclerView.VERTICAL)

        val presenter = FullWidthThumbDetailsPresenter()
        presenter.setOnThumbListener { item, view ->
            if (!isSelectable) {
                mThumbListener?.invoke(item, view)
            }
        }
        scroll?.run {
            adapter = ThumbRecyclerAdapter(carousel, presenter)
        }
        scroll?.let {
            // The tracker maps touches to items through the lookup and items to keys through the
            // provider, so both must agree with the adapter's holders.
            val keyProvider: ItemKeyProvider<Long> = MyItemKeyProvider(it)
            val itemLookup: ItemDetailsLookup<Long> = DownloadItemDetailsLookup(it)
            // The id names the tracker's saved state, Long storage lets selected keys go into a
            // Bundle, and the predicate allows any item to be selected.
            val selectionTracker: SelectionTracker<Long> = SelectionTracker.Builder(
                    "mySelection",
                    it,
                    keyProvider,
                    itemLookup,
                    StorageStrategy.createLongStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
            selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // Passes the whole current selection, not just the change.
                    mSelectionListener?.invoke(selectionTracker.selection!!)
                }
            })
            (it.adapter as? ThumbRecyclerAdapter)?.tracker = selectionTracker
        }
    }

    fun updateCarousel(carousel: Carousel) {
        (scroll?.adapter as? ThumbRecyclerAdapter)?.updateCarousel(carousel)
    }


    fun clearSelection() {
        scroll?.let {
            (it.adapter as? ThumbRecyclerAdapter)?.tracker?.clearSelection()
        }

    }

    /**
     * The flag is stored even before applyCarousel, but the adapter only receives it if the list
     * already exists.
     */
    fun setSelectableState(isSelectable: Boolean) {
        this.isSelectable = isSelectable
        scroll?.let {
            (it.adapter as? ThumbRecyclerAdapter)?.setSelectableState(isSelectable)
        }
    }
}
