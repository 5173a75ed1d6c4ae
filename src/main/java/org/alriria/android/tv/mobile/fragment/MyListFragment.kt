/*
 * Shows the user's saved list as an editable carousel of thumbs inside a stacked fragment, and
 * lets the user delete chosen entries. onCreateView builds the carousel and starts reloadThumbs,
 * which fetches the list's episodes in the background, then fills the carousel on the main thread
 * and switches between the empty-state views and the content frame. The edit menu item and the
 * editing toolbar's close button both flip isEditingMode and call updateEditingToolbar, which
 * shows or hides that toolbar and turns carousel selection on or off. Deleting walks the selected
 * positions against mThumbs, so mThumbs must match what the carousel shows when delete is pressed.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.Selection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.EditableThumbsCarouselPageView
import org.alriria.android.tv.mobile.view.LoaderView

class MyListFragment : Fragment(), StackFragment {

    companion object {
        private val TAG = MyListFragment::class.java.simpleName
    }

    /**
     * Set by setOnThumbListener and called for carousel taps; while it is null, taps do nothing.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null
    private var isEditingMode = false
    /**
     * Latest selection reported by the carousel, read only when delete is pressed.
     */
    private var mActiveSelection: Selection<Long>? = null
    var carouselView: EditableThumbsCarouselPageView? = null
    /**
     * Last loaded thumbs; null means the carousel has not been filled yet, which makes
     * reloadThumbs apply rather than update.
     */
    var mThumbs: List<Thumb>? = null

    /**
     * Any MyListFragment counts as the same as this fragment.
     */
    override fun isSame(other: StackFragment): Boolean = other is MyListFragment

    /**
     * Null until the view exists, because the toolbar is looked up in it.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    private fun reloadThumbs() {
        // The request runs on GlobalScope, not the fragment's lifecycle, so results can arrive
        // after the view is gone; the safe calls below then find nothing and change nothing.
        GlobalScope.async {
            val thumbs = RPC.episodesByid(ProgressTracker.getMyList()).await()
            val carousel = Carousel(null, null, null, thumbs)
            GlobalScope.launch(Dispatchers.Main) {
                // An already shown carousel is only refreshed when the number of thumbs changed
                mThumbs?.let {
                    // With 3 shown and 2 returned, updateCarousel runs; with 3 shown and 3
                    // returned, it is skipped, while mThumbs is still replaced below.
                    if (it.size != thumbs.size)
                        carouselView?.updateCarousel(carousel)
                } ?: run {
                    carouselView?.applyCarousel(carousel)
                }
                mThumbs = thumbs

                // An empty list shows the image and label and makes the content frame INVISIBLE,
                // so the frame keeps its layout space.
                view?.findViewById<ImageView>(R.id.download_round_image)?.visibility = if (thumbs.isEmpty()) View.VISIBLE else View.GONE
                view?.findViewById<TextView>(R.id.downloads_label)?.visibility = if (thumbs.isEmpty()) View.VISIBLE else View.GONE
                view?.findViewById<FrameLayout>(R.id.mylist_content)?.visibility = if (thumbs.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }.invokeOnCompletion { e ->
            // A failed request is shown as a toast
            if (e is Exception) GlobalScope.launch(Dispatchers.Main) {
                context?.let { Toast.makeText(it, LoaderView.errorDescription(e), Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun setupCarousel(view: View) {
        // The non-null assertion throws if the fragment is detached; here it is reached only from
        // onCreateView.
        val context = this.context!!
        carouselView = EditableThumbsCarouselPageView(context)
        // The new carousel shows nothing yet, so the reload below applies the thumbs to it
        mThumbs = null
        reloadThumbs()
        // The reload's result is posted to the main thread, so it is handled after the carousel
        // has been added here.
        view.findViewById<FrameLayout>(R.id.mylist_content).addView(carouselView)
        carouselView?.setOnThumbListener { t, v ->
            mListener?.invoke(t, v)
        }

        carouselView?.setOnSelectionListener {
            mActiveSelection = it
        }
    }

    private fun setupEditingToolbar() {
        view?.findViewById<Toolbar>(R.id.toolbar_editing_mode)?.apply {
            // The delete action lives on this separate toolbar, not in the options menu that holds
            // the edit action.
            inflateMenu(R.menu.download_delete_action)
            setNavigationIcon(R.drawable.ic_close_white_24dp)
            setNavigationOnClickListener {
                isEditingMode = !isEditingMode
                updateEditingToolbar()
            }

            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_delete) {
                    // Selection keys are positions in mThumbs
                    mActiveSelection?.toList()?.forEach { key ->
                        mThumbs?.get(key.toInt())?.id?.let{
                            // Each one is in the list, so the toggle removes it and saves the list
                            ProgressTracker.toggleToMyList(it)
                        }
                    }
                    // Editing ends and the selection is cleared before the reload, so old
                    // positions are not applied to the new list.
                    isEditingMode = false
                    updateEditingToolbar()
                    reloadThumbs()
                }
                true
            }
        }
    }

    private fun updateEditingToolbar() {
        view?.findViewById<Toolbar>(R.id.toolbar_editing_mode)?.visibility =
            if (isEditingMode) View.VISIBLE else View.INVISIBLE

        carouselView?.setSelectableState(isEditingMode)
        // Every mode switch clears the selection, so entering or leaving editing starts with
        // nothing chosen.
        carouselView?.clearSelection()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_mylist, container, false).also {
        setupCarousel(it)
        // Without this, onCreateOptionsMenu would not be called and the edit action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.download_edit_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The same toggle as the editing toolbar's close button, so a second press leaves editing
        // mode.
        return if (item.itemId == R.id.action_edit) {
            isEditingMode = !isEditingMode
            updateEditingToolbar()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the layout, so the view property is set and the
        // editing toolbar can be found.
        setupEditingToolbar()
    }

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        this.mListener = listener
    }
}
