/*
 * Maps positions to adapter item ids and back, so selection keys follow items rather than
 * positions.
 */
package org.alriria.android.tv.mobile.view

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class MyItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): Long? {
        return recyclerView.adapter?.getItemId(position)
    }


    override fun getPosition(key: Long): Int {
        // An id resolves only while its view holder is laid out; any other id gives NO_POSITION.
        return recyclerView.findViewHolderForItemId(key)?.layoutPosition ?: RecyclerView.NO_POSITION
    }
}
