/*
 * Shows the browse screen: a vertical list of feed carousels loaded through RPC, plus three
 * buttons that push series, showcase and film listing fragments through RootActivity. onCreateView
 * inflates the binding first. It then may postpone the enter transition until the carousel list
 * has been laid out, starts the load, and wires up the buttons and the breadcrumb. Carousel scroll
 * states saved in onPause are handed to the adapter built by the next reload, so positions can
 * come back when the view is rebuilt. Thumb clicks go to whichever listener was last set through
 * setOnThumbListener.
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
import java.util.concurrent.TimeUnit
import org.alriria.android.tv.mobile.adapter.HomeFeedRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.databinding.FragBrowseBinding
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.MomentumCustomScroller

class BrowseFragment : Fragment(), StackFragment {
    /**
     * The adapter callback reads this at click time rather than capturing it, so a listener set
     * after reload still gets clicks. While it is null, clicks are ignored.
     */
    protected var mListener: ((Thumb, View) -> Unit)? = null

    private lateinit var binding: FragBrowseBinding

    private var layoutChangeListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Starts empty, so the first adapter gets no saved states. It is replaced in onPause.
     */
    private var listingCarouselStates: List<Parcelable> = mutableListOf()

    /**
     * Returns true for any other BrowseFragment, whatever its state.
     */
    override fun isSame(other: StackFragment): Boolean {
        return other is BrowseFragment
    }

    override val isBackButtonDisabled: Boolean
        get() = true

    private fun listenForLayoutChange() {
        // Removing the old listener first keeps at most one registered if this is called again.
        if (layoutChangeListener != null) {
            binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangeListener)
        }

        layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
            // A zero height means the list has not been laid out yet, so the transition keeps
            // waiting. Once it starts, the listener removes itself, so this fires only once.
            if (binding.listingCarousels.measuredHeight > 0) {
                startPostponedEnterTransition()
                if (layoutChangeListener != null) {
                    binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangeListener)
                }
            }
        }

        binding.listingCarousels.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
    }

    private fun reload() {
        binding.loader.load {
            // Feeds with size 0 are dropped, so no empty carousel is shown.
            val feeds = RPC.browse().await().filterTo(mutableListOf(), { it.size > 0 }).toList()

            // Only the first load sets the layout manager. Later reloads keep it and just swap in
            // a new adapter.
            if (binding.listingCarousels.adapter == null) {
                binding.listingCarousels.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            }

            binding.listingCarousels.adapter =
                HomeFeedRecyclerAdapter(feeds, { thumb, view -> mListener?.invoke(thumb, view) }).also {
                    it.setCarouselStates(listingCarouselStates)
                }
        }
    }

    private fun setupButtons() {
        binding.browseBySeries.setOnClickListener {
            RootActivity.instance?.pushFragment(ListSeriesFragment())
        }
        binding.browseByDocShowcase.setOnClickListener {
            RootActivity.instance?.pushFragment(DocshowcaseListingFragment())
        }
        binding.browseByFilms.setOnClickListener {
            RootActivity.instance?.pushFragment(FilmsListingFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_browse, container, false)

        if (enterTransition != null || exitTransition != null) {
            // Postponing happens only when a transition is set. The timeout starts the transition
            // after 5 seconds even if the list never gets a height.
            postponeEnterTransition(5, TimeUnit.SECONDS)
            listenForLayoutChange()
        }

        MomentumCustomScroller(binding.scrollView)

        reload()
        setupButtons()

        childFragmentManager.let {
            BreadcrumbHandler().prepareBreadcrumb(
                binding.root,
                it,
                BreadcrumbGroups.BROWSE,
                BreadcrumbMenus.NONE,
            )
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        (binding.listingCarousels.adapter as? HomeFeedRecyclerAdapter)?.let {
            listingCarouselStates = it.saveViewStates()
        }
    }

    override fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
        mListener = listener
    }

    /**
     * binding is lateinit, so calling this before onCreateView throws.
     */
    override fun getToolbar(): Toolbar? {
        return binding.toolbar
    }
}
