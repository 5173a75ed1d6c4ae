package org.alriria.android.tv.mobile.view

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/**
 * Uses adapter stable ids as selection keys, so the adapter must have stable ids.
 */
class MyItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): Long? {
        val ad = recyclerView.adapter
        return ad?.getItemId(position)
    }


    /**
     * Only bound view holders can be found; an off-screen key gives NO_POSITION.
     */
    override fun getPosition(key: Long): Int {
        val holder = recyclerView.findViewHolderForItemId(key)
        val position = holder?.layoutPosition
        return position ?: RecyclerView.NO_POSITION

    }
}
