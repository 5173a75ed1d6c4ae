/*
 * Shows the home feed of carousels plus a live tile, and can ask for an in-app review.
 * onCreateView inflates the binding, sets up the live tile and pull-to-refresh, and starts the
 * first load. reloadHome fetches carousels inside the loader and builds a new
 * HomeFeedRecyclerAdapter on the main thread. That adapter is seeded with carousel states saved in
 * onPause. The scroll offset saved in onPause is reapplied by a one-shot layout listener, which
 * also releases any postponed enter transition. Taps from the live tile and the carousels all go
 * to mListener.
 */
package org.alriria.android.tv.mobile.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.livefront.bridge.Bridge
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.adapter.HomeFeedRecyclerAdapter
import org.alriria.android.tv.mobile.app.AppReviewManager
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragHomeBinding
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.MomentumCustomScroller

class HomeFragment : Fragment(), StackFragment {

    lateinit var binding: FragHomeBinding
    /**
     * Set through setOnThumbListener; while it is null, taps are silently dropped.
     */
    var mListener: ((thumb: Thumb, v: View) -> Unit)? = null
    private var layoutChangeListener: OnGlobalLayoutListener? = null
    /**
     * Written in onPause and read back by the layout listener when the list is laid out again.
     */
    private var mScrollPosition = 0
    /**
     * Saved from the current adapter in onPause and passed to every adapter built by reloadHome,
     * so carousel positions survive a rebuild.
     */
    var listingCarouselStates: List<Parcelable> = ArrayList()

    /**
     * Any earlier listener is removed first, so repeated calls leave at most one registered.
     */
    private fun listenForLayoutChange() {
        layoutChangeListener?.let {
            binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }

        layoutChangeListener = OnGlobalLayoutListener {

            // Layout passes that run before the list has content report zero height, so the scroll
            // restore waits until there is something to scroll.
            if (binding.listingCarousels.measuredHeight > 0) {

                binding.scrollView.scrollY = mScrollPosition
                startPostponedEnterTransition()

                // The listener removes itself after the first pass with height, so the restore and
                // transition start happen once per registration.
                layoutChangeListener?.let { listener ->
                    binding.listingCarousels.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }

        binding.listingCarousels.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home, container, false)

        // The enter transition is held only when one is set; the 5-second timeout starts it anyway
        // if the list never gets height.
        if (enterTransition != null || exitTransition != null) {
            postponeEnterTransition(5, TimeUnit.SECONDS)
            listenForLayoutChange()
        }

        MomentumCustomScroller(binding.scrollView)
        setupLiveThumb()
        setupPullToRefresh()
        // false lets the RPC use its cache; only pull-to-refresh passes true.
        reloadHome(false)
        context?.let {
            if (AppReviewManager(it).shouldAskForReview()) {
                requestForReview()
            }
        }

        return binding.root
    }

    private fun reloadHome(ignoreCache: Boolean) {

        binding.loader.load {
            try {
                // Carousels with size 0 are dropped before they reach the adapter.
                RPC.home(ignoreCache).await().let { carousels ->

                    carousels.filter { it.size > 0 }.let {

                        // Binding and adapter changes are posted to Dispatchers.Main.
                        GlobalScope.launch(Dispatchers.Main) {

                            val listingCarousels = binding.listingCarousels
                            // The layout manager is set only on the first load; later reloads keep
                            // it and just swap the adapter.
                            if (listingCarousels.adapter == null) {
                                listingCarousels.layoutManager = LinearLayoutManager(
                                    activity,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            }

                            // Taps are forwarded through mListener at click time, so a listener
                            // set after the load is still used.
                            val adapter =
                                HomeFeedRecyclerAdapter(it.toMutableList()) { thumb, view ->
                                    mListener?.invoke(thumb, view)
                                }
                            adapter.setCarouselStates(listingCarouselStates)
                            listingCarousels.adapter = adapter
                        }

                        // Hide the refresh indicator after a short delay; the timer then ends its
                        // thread
                        Timer().let { timer ->
                            timer.schedule(1000) {
                                timer.cancel()
                                GlobalScope.launch(Dispatchers.Main) {
                                    binding.pullToRefresh.isRefreshing = false
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed load stops the refresh indicator too; the loader shows its retry panel
                binding.pullToRefresh.isRefreshing = false
                // Rethrown after hiding the indicator so the loader still sees the failure.
                throw e
            }
        }
    }

    /**
     * Requests ReviewInfo, then launches the review flow with it. The prompt is recorded and
     * logged to analytics once the launch task completes.
     */
    private fun requestForReview() {
        context?.let { context ->
            val appReviewManager = AppReviewManager(context)
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful task is assumed to carry a non-null ReviewInfo.
                    val reviewInfo = task.result!!
                    activity?.let {
                        manager.launchReviewFlow(it, reviewInfo).addOnCompleteListener { _ ->
                            appReviewManager.recordReviewPrompt()
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            firebaseAnalytics.logEvent("app_review_shown", null)
                        }
                    }
                } else {
                    // On failure the error is only logged, and no prompt is recorded.
                    val reviewErrorCode = task.exception
                    Log.d(TAG, "reviewErrorCode = $reviewErrorCode")
                }
            }
        }
    }

    /**
     * Colors the first "●" in the live label red; for example "● Live" gives pos 0 and a span over
     * 0..1. Text without the dot is left as is.
     */
    private fun setupLiveThumb() {

        binding.liveFeedText.let {

            val text = it.text
            val pos = text.indexOf("●")

            if (pos >= 0) {

                val span = SpannableString(text)
                span.setSpan(ForegroundColorSpan(Color.RED), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setText(span, TextView.BufferType.SPANNABLE)
            }
        }

        // The live tile reports the fixed Thumb.live through the same listener as carousel taps.
        binding.liveFeed.setOnClickListener { v ->
            mListener?.invoke(
                Thumb.live,
                v
            )
        }
    }

    private fun setupPullToRefresh() {
        // The pull must travel 200 px before a refresh fires; the spinner then moves between 50
        // and 150 px from the top.
        binding.pullToRefresh.setDistanceToTriggerSync(200)

        binding
            .pullToRefresh
            .setProgressViewOffset(false,50,150)

        binding.pullToRefresh.setOnRefreshListener {
            reloadHome(true)
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        // Drops any state the Bridge library still holds for this fragment.
        Bridge.clear(this)
    }

    override fun onPause() {

        super.onPause()
        // Captured here so the next layout listener can restore it after the fragment returns.
        mScrollPosition = binding.scrollView.scrollY
        (binding.listingCarousels.adapter as? HomeFeedRecyclerAdapter)?.let {
            listingCarouselStates = it.saveViewStates()
        }
    }

    /**
     * Any HomeFragment counts as the same stack entry, whatever its state.
     */
    override fun isSame(other: StackFragment) = other is HomeFragment
    override val isBackButtonDisabled = true
    override fun getToolbar() = binding.toolbar
    override fun setOnThumbListener(listener: (thumb: Thumb, v: View) -> Unit) {
        mListener = listener
    }

    companion object {

        private val TAG = HomeFragment::class.java.simpleName
        private var SCROLL_POSTION = "SCROLL_POSTION"
    }
}
