/*
 * Shows the downloads held by the shared DownloadsViewModel in a carousel, or an empty-state image
 * and label when there are none, and lets the user select downloads and delete them. onCreateView
 * builds the carousel, starts observing the downloads and sets up the breadcrumb, and
 * onViewCreated then wires the editing toolbar. The options-menu edit action and the toolbar's
 * close icon both flip isEditingMode and call updateEditingToolbar. Selections reported by the
 * carousel are kept in mActiveSelection, and the delete action maps them to download uris through
 * mDownloadThumbs. Thumb taps are passed on to the listener set through StackFragment.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.Selection

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.EditableThumbsCarouselPageView

class DownloadsListFragment: Fragment(), StackFragment {
    companion object {
        private val TAG = DownloadsListFragment::class.java.simpleName
    }
    /**
     * Last list emitted by the view model, or null before the first emission for the current
     * carousel; its size decides between applyCarousel and updateCarousel, and delete looks up
     * uris in it by index.
     */
    private var mDownloadThumbs: List<DownloadThumb>? =null

    private var carouselView: EditableThumbsCarouselPageView? = null

    private fun reloadThumbs(){
        val vm = DownloadsViewModel.getInstance()
        // Observing with the view as owner means emissions stop, and the observer goes, when the
        // view is destroyed; every new view adds its own observer.
        vm.downloads.observe(viewLifecycleOwner){ downloads ->
            val carousel = Carousel(
                    data = downloads.map {
                        it.thumb
                    }.toList()
            )
            // The carousel is only rebuilt when the number of downloads changes
            if(mDownloadThumbs?.size != downloads.size){
                if(mDownloadThumbs == null){
                    carouselView?.applyCarousel(carousel)
                }else{
                    carouselView?.updateCarousel(carousel)
                }
            }
            mDownloadThumbs = downloads
            // INVISIBLE rather than GONE keeps each view's layout space, so the screen does not
            // reflow when the list empties or fills.
            if(downloads.isEmpty()){
                view?.findViewById<FrameLayout>(R.id.downloads_content)?.visibility = View.INVISIBLE
                view?.findViewById<ImageView>(R.id.download_round_image)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.downloads_label)?.visibility = View.VISIBLE
            }else{
                view?.findViewById<FrameLayout>(R.id.downloads_content)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.download_round_image)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.downloads_label)?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Read at tap time by the carousel's listener, so setOnThumbListener works whether it is
     * called before or after the carousel exists.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null

    private fun setupCarousel(view: View){
        // context!! throws if the fragment is not attached; onCreateView runs while it is
        // attached.
        carouselView = EditableThumbsCarouselPageView(
                context!!
        )
        // The new carousel has shown no list yet, so the first emission applies one to it.
        mDownloadThumbs = null
        reloadThumbs()
        // The inflated layout must contain downloads_content, since this lookup is not
        // null-checked.
        view.findViewById<FrameLayout>(R.id.downloads_content).addView(
                carouselView
        )
        carouselView?.setOnThumbListener { thumb: Thumb, view: View ->
            mListener?.invoke(thumb, view)
        }

        carouselView?.setOnSelectionListener { selection ->
            mActiveSelection = selection
        }
    }

    private var isEditingMode = false
    /**
     * Selection keys from the carousel, used by delete as positions in mDownloadThumbs.
     */
    private var mActiveSelection: Selection<Long>? = null

    private fun setupEditingToolbar(){
        // Runs once per created view, after onCreateView, because it finds the toolbar through the
        // fragment's view.
        view?.findViewById<Toolbar>(R.id.toolbar_editing_mode)?.run {
            inflateMenu(R.menu.download_delete_action)
            setNavigationIcon(R.drawable.ic_close_white_24dp)
            setNavigationOnClickListener{
                // The toolbar is visible only in editing mode, so this toggle turns editing off.
                isEditingMode = !isEditingMode
                updateEditingToolbar()
            }
            setOnMenuItemClickListener { item ->
                when(item.itemId) {
                    R.id.action_delete -> {
                        // Each key is used as a list index, so key 2 removes the uri of the third
                        // download; keys must lie within mDownloadThumbs, and a download with a
                        // null uri is skipped.
                        mActiveSelection?.toList()?.run {
                            forEach {
                                Log.d(TAG, "deleting $it")
                                val uri = mDownloadThumbs?.get(it.toInt())?.uri
                                if(uri != null){
                                    DownloadsViewModel.getInstance().removeDownload(uri)
                                }
                            }
                        }

                        // Leaving editing mode also clears the selection, through
                        // updateEditingToolbar.
                        isEditingMode = false
                        updateEditingToolbar()
                    }
                }
                // Every menu item click is reported as handled, including items other than delete.
                true
            }
        }
    }

    /**
     * Clears the selection on every toggle, so entering or leaving editing mode starts with
     * nothing selected.
     */
    private fun updateEditingToolbar(){
        view?.findViewById<Toolbar>(R.id.toolbar_editing_mode)?.run {
            if(isEditingMode) {
                visibility = View.VISIBLE
            }else{
                visibility = View.INVISIBLE
            }
        }
        carouselView?.setSelectableState(isEditingMode)
        carouselView?.clearSelection()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.fragment_downloads_list, container, false)
        setupCarousel(ret)
        // Makes the host call onCreateOptionsMenu, which adds the edit action.
        setHasOptionsMenu(true)

        val fm = fragmentManager
        // Without a fragment manager the breadcrumb is not prepared.
        if (fm != null) {
            BreadcrumbHandler().prepareBreadcrumb(
                    ret,
                    fragmentManager = fm,
                    group = BreadcrumbGroups.DOWNLOADS,
                    menu = BreadcrumbMenus.NONE
            )
        }
        return ret
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupEditingToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.download_edit_action, menu)
    }



    /**
     * The edit action toggles editing mode; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(item) {
            return when (itemId) {
                R.id.action_edit -> {
                    isEditingMode = !isEditingMode
                    updateEditingToolbar()
                    true
                }
                else -> super.onOptionsItemSelected(this)
            }
        }
    }

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    override val isBackButtonDisabled: Boolean
        get() = true

    /**
     * Any other instance of this class counts as the same screen.
     */
    override fun isSame(other: StackFragment): Boolean = other is DownloadsListFragment
}
