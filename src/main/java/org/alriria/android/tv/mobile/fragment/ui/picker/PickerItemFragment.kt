/*
 * Shows the PickerItem list passed in its arguments in a RecyclerView and reports taps on
 * selectable rows to the host activity. newInstance puts the column count and the items into the
 * arguments, and onCreate reads them back. onCreateView builds a one-column list or a grid from
 * them and opens it at the selected row. onAttach and onDetach hold the host as the listener that
 * the adapter's click handlers call, so taps only reach an activity while the fragment is attached
 * to it.
 */
package org.alriria.android.tv.mobile.fragment.ui.picker

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.alriria.android.tv.mobile.app.R

/**
 * A list of picker items. A tap on a selectable item is reported to the host activity, which must
 * implement [OnListFragmentInteractionListener].
 */
class PickerItemFragment : Fragment() {

    /**
     * Read from ARG_COLUMN_COUNT; a value of 1 or less gives a vertical list, and a larger one
     * gives a grid with that many columns.
     */
    private var columnCount = 1
    /**
     * Read from ARG_ITEMS in onCreate; it stays empty when no arguments were set, and the adapter
     * then shows no rows.
     */
    private var items: List<PickerItem> = listOf()
    /**
     * The host activity while attached, or null if it does not implement the interface, in which
     * case taps do nothing.
     */
    private var listener: OnListFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both fields keep their defaults. A missing column count reads as 0,
        // which onCreateView treats like 1.
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            items = it.getParcelableArrayList<PickerItem>(ARG_ITEMS) ?: listOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pickeritem_list, container, false)
        // The layout's root may itself be the RecyclerView; otherwise the list is looked up by
        // R.id.list inside it.
        val list = view as? RecyclerView ?: view.findViewById<RecyclerView>(R.id.list)

        list.layoutManager = if (columnCount <= 1) LinearLayoutManager(context) else GridLayoutManager(context, columnCount)
        // When no item is selected, indexOfFirst gives -1, which coerceAtLeast turns into 0, so
        // the list then opens at the top.
        list.adapter = PickerItemRecyclerAdapter(items)
        // The list opens at the selected item.
        list.scrollToPosition(items.indexOfFirst { it.isSelected }.coerceAtLeast(0))
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null rather than throwing when the host does not implement the
        // listener.
        listener = context as? OnListFragmentInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the rows' click handlers stop reaching the activity once the fragment has
        // left it.
        listener = null
    }

    /**
     * An inner class, so its click handlers read the fragment's listener at tap time rather than
     * the one present when the row was bound.
     */
    private inner class PickerItemRecyclerAdapter(private val values: List<PickerItem>) :
        RecyclerView.Adapter<PickerItemRecyclerAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val check: ImageView = view.findViewById(R.id.menu_icon)
            val title: TextView = view.findViewById(R.id.menu_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_pickeritem, parent, false))

        override fun getItemCount(): Int = values.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = values[position]
            holder.title.text = item.title
            // The picked item is checked and bold; headings and spacers are drawn faded.
            holder.check.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            holder.title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
            holder.title.alpha = if (item.isSelectable) 1f else 0.5f
            // setOnClickListener makes the view clickable, so isClickable has to be set after it;
            // in the other order, headings and spacers would take taps too.
            holder.itemView.setOnClickListener { listener?.onListFragmentInteraction(item) }
            holder.itemView.isClickable = item.isSelectable
        }
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: PickerItem?)
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val ARG_ITEMS = "picker-items"

        /**
         * The items travel as a parcelable list in the arguments, so PickerItem's Parcelable code
         * restores them when the fragment is recreated.
         */
        fun newInstance(columnCount: Int, items: ArrayList<PickerItem>) =
            PickerItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putParcelableArrayList(ARG_ITEMS, items)
                }
            }
    }
}
