/*
 * Shows a Carousel as a full-screen vertical list of thumbs. The layout is inflated at
 * construction, callers register thumb and select listeners, and applyCarousel then finds the
 * list, adds bounce scrolling unless momentum is disabled, and installs a presenter that forwards
 * its events to those listeners. Saved state passes through Bridge.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.livefront.bridge.Bridge

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.alriria.android.tv.mobile.adapter.ThumbRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.FullWidthThumbDetailsPresenter

open class CarouselPageView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Both listeners are read inside the presenter callbacks when an event fires, so a listener
     * set after applyCarousel still receives events.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null
    private var mOnSelectChangeListener: ((Int) -> Unit)? = null
    /**
     * Stays null until applyCarousel runs, and subclasses can reach it.
     */
    protected var scroll: RecyclerView? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        View.inflate(context, R.layout.view_carousel_page, this)

    }

    fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener;
    }

    fun setOnSelectClickListener(listener: ((Int) -> Unit)) {
        mOnSelectChangeListener = listener;
    }

    /**
     * Each call creates a new layout manager, presenter and adapter, replacing whatever the list
     * held before.
     */
    open fun applyCarousel(carousel: Carousel) {
        scroll = findViewById(R.id.carousel_list)
        scroll?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)

        if(!carousel.disabledMomentum) {
            val decor = OverScrollDecoratorHelper.setUpOverScroll(scroll, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
            // The momentum bounce wraps the same list together with the overscroll decorator just
            // created for it.
            MomentumBounceScroll(scroll, decor!!, RecyclerView.VERTICAL)
        }

        val presenter = FullWidthThumbDetailsPresenter()
        presenter.setOnThumbListener { thumb, view ->
            mListener?.invoke(thumb, view)
        }
        presenter.setOnSelectClickListener { selectIndex ->
            mOnSelectChangeListener?.invoke(selectIndex)
        }
        scroll?.setAdapter(ThumbRecyclerAdapter(carousel, presenter))
    }

    /**
     * Bridge unwraps the state that onSaveInstanceState wrapped, so the two overrides have to stay
     * paired.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(Bridge.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bridge.saveInstanceState(this, super.onSaveInstanceState())
    }

    companion object {
        const val CAROUSEL_EXTRAS = "extras"
        const val CAROUSEL_NEWS = "news"
        const val CAROUSEL_EPISODES = "episodes"
        const val CAROUSEL_VIDEOS = "videos"
        const val CAROUSEL_TRAILERS = "trailers"
    }
}
