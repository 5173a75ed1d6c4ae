/*
 * Maps a touch event to the selection details of the list item under it, so the selection library
 * knows which keyed item a tap or drag targets.
 */
package org.alriria.android.tv.mobile.view

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import org.alriria.android.tv.mobile.adapter.ThumbRecyclerAdapter

class DownloadItemDetailsLookup (private val recyclerView: RecyclerView):
    ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.getX(), event.getY())
        if (view != null) {
            val holder = recyclerView.getChildViewHolder(view) as ThumbRecyclerAdapter.ViewHolder
            return holder.itemDetails
        }
        // Null tells the selection library that the touch hit empty space, not an item.
        return null
    }
}
