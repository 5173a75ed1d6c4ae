/*
 * Shows the films listing as vertical carousels in a RecyclerView and keeps each carousel's view
 * state across pauses. reload fetches the films through RPC and builds a new adapter, then
 * restores the states that onPause saved from the previous adapter. When enter or exit transitions
 * are set, the enter transition is postponed until the list is first laid out with a nonzero
 * height, or until the five-second timeout passes. Thumb clicks are forwarded to whatever listener
 * was last given to setOnThumbListener.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.alriria.android.tv.mobile.adapter.HomeFeedRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragFilmsBinding
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.MomentumCustomScroller
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FilmsListingFragment : Fragment(), StackFragment {
    protected var mListener: ((Thumb, View) -> Unit)? = null

    private lateinit var binding: FragFilmsBinding
    private var layoutChangeListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    private var listingCarouselStates: List<Parcelable> = ArrayList<Parcelable>()
    /**
     * Removes any earlier listener first, so repeated calls never leave two listeners on the tree.
     */
    private fun listenForLayoutChange() {
        layoutChangeListener?.let {
            binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(it)

        }
        layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Layout passes before the list has height are ignored; the first pass with a positive
            // height starts the transition and the listener removes itself.
            if(binding.listingCarousels.measuredHeight > 0) {
                startPostponedEnterTransition()
                layoutChangeListener?.let{
                    binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
            }
        }
        binding.listingCarousels.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
    }

    private fun reload(){
        binding.loader.load {
            // Carousels whose size is zero are dropped before they reach the adapter.
            val carousels = RPC.films().await().filter { it.size > 0 }
            binding.listingCarousels.apply {
                // The layout manager is set only when no adapter is attached yet, so a later
                // reload keeps the existing one.
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                }
            }

            val adapter = HomeFeedRecyclerAdapter(carousels.toMutableList(), { thumb, v ->
                mListener?.invoke(thumb,v)
            })
            // The states saved by the last onPause are applied to the new adapter, which restores
            // the carousels' positions after a reload.
            adapter.setCarouselStates(listingCarouselStates)
            binding.listingCarousels.adapter = adapter
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_films, container, false)
        MomentumCustomScroller(binding.scrollView)
        reload()
        if(enterTransition != null || exitTransition != null) {
            // The timeout starts the transition even if the list never gets a positive height.
            postponeEnterTransition(5, TimeUnit.SECONDS)
            listenForLayoutChange()
        }
        childFragmentManager.let{ fm ->
            BreadcrumbHandler().prepareBreadcrumb(binding.root, fm, BreadcrumbGroups.BROWSE, BreadcrumbMenus.FILMS)
        }
        return binding.root
    }

    override fun getToolbar(): Toolbar? = binding.toolbar

    override fun onPause() {
        super.onPause()
        // Before the first load has set an adapter, the cast gives null and nothing is saved.
        val adapter = binding.listingCarousels.adapter as? HomeFeedRecyclerAdapter ?: return
        listingCarouselStates = adapter.saveViewStates()
    }

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    override val isBackButtonDisabled: Boolean
        get() = true

    override fun isSame(other: StackFragment): Boolean {
        // Any other FilmsListingFragment counts as the same, whatever its state.
        return other is FilmsListingFragment
    }
}
