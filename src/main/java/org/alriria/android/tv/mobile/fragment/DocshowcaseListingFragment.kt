/*
 * Loads the doc showcase index info and shows its poster, title and description, then fills the
 * pager with an adapter built from an info page plus extras and news carousels. onCreateView
 * inflates the binding first and then calls prepareView, which starts loadThumbData and, when
 * transitions are set, postpones the enter transition. listenForLayoutChange resumes that
 * transition once the carousel list inside the pager has a measured height. Page view states are
 * saved from the adapter in onPause and given to the next adapter that loadThumbData builds.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.alriria.android.tv.mobile.adapter.DocShowcaseDetailPageAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseListingBinding
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.DocShowcaseFeaturedPageView

class DocshowcaseListingFragment : SeriesFragment() {
    /**
     * Starts empty, is filled from the adapter in onPause, and is assigned to mViewStates of the
     * next adapter built.
     */
    private var mDetailViewStates: List<DocShowcaseFeaturedPageView.State> = ArrayList()
    /**
     * Kept so an earlier listener can be removed before a new one is added, which stops repeated
     * loads from stacking listeners.
     */
    private var mLayoutChangeListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private lateinit var binding: FragDocshowcaseListingBinding

    companion object {
        private val TAG = DocshowcaseListingFragment::class.java.simpleName

        /**
         * The thumb is cached through RPC.cacheSeriesInfo before the fragment is created, and a
         * null id becomes an empty string.
         */
        fun newInstance(thumb: Thumb): DocshowcaseListingFragment {
            RPC.cacheSeriesInfo(thumb)
            return newInstance(thumb.id ?: "")
        }

        /**
         * The id is not read here, so every instance is the same and its data comes from
         * docShowcaseIndexInfo in loadThumbData.
         */
        fun newInstance(id: String): DocshowcaseListingFragment {
            return DocshowcaseListingFragment()
        }
    }

    /**
     * Both lists are requested before either is awaited, and a missing id gives an empty list for
     * each. The filter always keeps docInfoPage and drops carousels whose data is null or empty,
     * so with no news the result is docInfoPage followed by extras.
     */
    private suspend fun buildCarousels(thumb: Thumb): List<Carousel> {
        val extras = if (thumb.id != null) {
            RPC.extrasList(thumb.id, 0)
        } else GlobalScope.async { emptyList<Thumb>() }

        val news = if (thumb.id != null) {
            RPC.newsList(thumb.id, 0)
        } else GlobalScope.async { emptyList<Thumb>() }

        // The title is written onto the shared Carousel.docInfoPage each time carousels are built.
        Carousel.docInfoPage.title = getString(R.string.docs)

        return listOf(
            Carousel.docInfoPage,
            Carousel(
                "extras",
                getString(R.string.extras),
                Carousel.TemplateType.EPISODES_CAROUSEL.template,
                extras.await()
            ),
            Carousel(
                "news",
                getString(R.string.news),
                Carousel.TemplateType.EPISODES_CAROUSEL.template,
                news.await()
            )
        ).filter { it == Carousel.docInfoPage || it.data?.isNotEmpty() == true }
    }

    private fun listenForLayoutChange() {
        val pager = binding.pager
        if (mLayoutChangeListener != null) {
            pager.viewTreeObserver.removeOnGlobalLayoutListener(
                mLayoutChangeListener
            )
        }

        // Once the carousel list has been laid out, resume the postponed enter transition
        mLayoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
            // The list can be absent or have zero height before the pager's page is laid out, so
            // the listener does nothing until both checks pass.
            pager.findViewById<RecyclerView?>(R.id.carousel_list)?.let { recyclerView ->
                if (recyclerView.measuredHeight > 0) {
                    // Needed once per load, so the listener removes itself at the first pass.
                    pager.viewTreeObserver.removeOnGlobalLayoutListener(mLayoutChangeListener)
                    // The timer fires once after 200 ms on its own thread and cancels itself. The
                    // resume is launched on the main dispatcher because it touches the fragment's
                    // views.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            GlobalScope.launch(Dispatchers.Main) {
                                startPostponedEnterTransition()
                            }
                        }
                    }, 200)
                }
            }
        }

        mLayoutChangeListener?.let {
            pager.viewTreeObserver.addOnGlobalLayoutListener(
                it
            )
        }
    }

    private fun prepareView() {
        loadThumbData()
        if (enterTransition != null || exitTransition != null)
            // The 5 second limit lets the screen appear even if the carousel list never reaches a
            // nonzero height.
            postponeEnterTransition(5, TimeUnit.SECONDS)
    }

    override fun getToolbar() = binding.toolbar

    override fun isSame(other: StackFragment) = other is DocshowcaseListingFragment

    fun loadThumbData(season: Int = 0) {
        // The work runs inside binding.loader.load and returns early, leaving the views unchanged,
        // when info or its data is null.
        binding.loader.load {
            val info = RPC.docShowcaseIndexInfo().await().info
            val thumb = info?.data ?: return@load
            mThumb = thumb

            binding.seriesPoster.let { seriesPoster ->
                seriesPoster.contentDescription = thumb.title
                // Only the 3x1 cropped preview is loaded, and its URL is passed through
                // App.authUrl first.
                mThumb?.croppedPreviewImages?.get("3x1")?.let {
                    Glide.with(this@DocshowcaseListingFragment).load(App.authUrl(it))
                        .into(seriesPoster)
                }
            }

            // seriesName and seriesDesc are nullable in the binding, so text is set only when
            // those views exist.
            binding.seriesName?.text = thumb.title
            binding.seriesDesc?.text = thumb.description

            val carousels: List<Carousel> = buildCarousels(thumb)

            binding.pager.apply {
                OverScrollDecoratorHelper.setUpOverScroll(this)
                // 30 dp between pages, converted to pixels.
                pageMargin = App.convertDipToPixels(30f).toInt()

                // Create an adapter that when requested, will return a fragment representing an object in
                // the collection.
                val pageAdapter = DocShowcaseDetailPageAdapter(
                    fragmentManager!!,
                    info.featuredDoc ?: "",
                    carousels
                ).apply {
                    setOnThumbListener { t: Thumb, view: View ->
                        this@DocshowcaseListingFragment.mListener?.invoke(t, view)
                    }

                    // Restores the page states saved in onPause.
                    mViewStates = mDetailViewStates
                }

                // The listener is registered before the adapter is set, so it catches the first
                // layout pass of the new pages.
                listenForLayoutChange()
                adapter = pageAdapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.frag_docshowcase_listing, container, false
        )

        prepareView()

        childFragmentManager.let {
            BreadcrumbHandler().prepareBreadcrumb(
                binding.root,
                it,
                BreadcrumbGroups.BROWSE,
                BreadcrumbMenus.DOCSHOWCASE
            )
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        (binding.pager.adapter as? DocShowcaseDetailPageAdapter)?.let {
            // The states are kept so the next call to loadThumbData can give them back to its
            // adapter.
            mDetailViewStates = it.saveViewStates()
        }
    }

    override val isBackButtonDisabled = true
}
