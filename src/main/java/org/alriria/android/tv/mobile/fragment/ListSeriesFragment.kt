/*
 * Shows every series as one mosaic feed inside a vertical list. onCreateView inflates the layout,
 * then reload fetches the series through the loader view and wraps them in a single HomeFeed for
 * HomeFeedRecyclerAdapter. A tapped thumb goes to whatever listener setOnThumbListener has stored
 * at tap time. When a fragment manager is present, the breadcrumb is set to the browse group with
 * the series menu selected.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.alriria.android.tv.mobile.adapter.HomeFeedRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragListSeriesBinding
import org.alriria.android.tv.mobile.feed.HomeFeed
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus

/**
 * All series, from RPC.seriesList, drawn as one series mosaic; a tap goes to the thumb listener.
 */
class ListSeriesFragment : Fragment(), StackFragment {
    /**
     * Null until setOnThumbListener is called; taps before then are dropped by the safe call.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null

    private lateinit var binding: FragListSeriesBinding

    /**
     * Needs binding assigned first, since it reads binding.loader; each call builds a new layout
     * manager and adapter.
     */
    private fun reload() {
        binding.loader.load {
            // The list is set up only after this returns, so the adapter is never built before the
            // data arrives.
            val series = RPC.seriesList().await()
            // size is the full count, so the mosaic holds every series; an empty result gives a
            // feed of size 0.
            val feed = HomeFeed(
                id = "series",
                template = HomeFeed.FeedType.FEATURED_SERIES_MOSAIC.template,
                size = series.size,
                data = series
            )
            binding.listingCarousels.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The lambda reads mListener on each tap, so a listener set after reload still
            // receives taps.
            binding.listingCarousels.adapter = HomeFeedRecyclerAdapter(mutableListOf(feed)) { thumb, view ->
                mListener?.invoke(thumb, view)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before reload, which reads the lateinit binding; the view is not attached to
        // container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_list_series, container, false)
        reload()
        // Skipped when the fragment has no manager, which leaves the breadcrumb unprepared.
        fragmentManager?.let {
            BreadcrumbHandler().prepareBreadcrumb(binding.root, it, BreadcrumbGroups.BROWSE, BreadcrumbMenus.SERIES)
        }
        return binding.root
    }

    /**
     * Reads the lateinit binding, so a call before onCreateView throws.
     */
    override fun getToolbar(): Toolbar? = binding.toolbar

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    /**
     * Any other instance of this class counts as the same, whatever its state.
     */
    override fun isSame(other: StackFragment): Boolean = other is ListSeriesFragment

    /**
     * Like the other browse listings it is reached through the breadcrumb, not the back button.
     */
    override val isBackButtonDisabled: Boolean
        get() = true
}
