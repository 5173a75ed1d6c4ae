/*
 * Adds a short bounce to a RecyclerView when a fling comes to rest at the start or end of the
 * list. The constructor registers the object as the list's own scroll listener and picks
 * translationX or translationY from the direction. onScrolled keeps the latest per-frame delta
 * along that axis. onScrollStateChanged checks, through shouldBounceScrollView, that the list went
 * from settling to idle at an edge while the overscroll decor is idle. If so, it animates a
 * translation from zero to a clamped distance and back. lastState is updated after each check,
 * because the check compares the new state with the one before it.
 */
package org.alriria.android.tv.mobile.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollState

class MomentumBounceScroll(
    private val list: RecyclerView?,
    private val decor: IOverScrollDecor,
    private val direction: Int
) :
    RecyclerView.OnScrollListener() {

    /**
     * Previous scroll state; settling followed by idle marks the end of a fling.
     */
    private var lastState = RecyclerView.SCROLL_STATE_IDLE
    private val transformProperty: String
    private var scrollVelocity = 0

    init {
        list?.addOnScrollListener(this)
        transformProperty = if (direction == RecyclerView.HORIZONTAL) "translationX" else "translationY"
    }

    private fun animateBouncing(recyclerView: RecyclerView, dist:Float) {


        // The view moves out to dist in 50 ms, then returns to zero over 250 ms, the two played
        // one after the other.
        val transAnim1 = ObjectAnimator.ofFloat(
            recyclerView,
            transformProperty,
            0f, dist
        ).apply {
            duration = 50
        }
        val transAnim2 = ObjectAnimator.ofFloat(
            recyclerView,
            transformProperty,
            dist, 0f
        ).apply {
            interpolator = DefaultQuartOutInterpolator()
            duration = 250
        }
        val set = AnimatorSet().apply {
            playSequentially(transAnim1, transAnim2)
        }
        set.start()
    }

    private fun shouldBounceScrollView(recyclerView: RecyclerView, newState:Int):Boolean {
        val offset = if (direction == RecyclerView.HORIZONTAL) {
            recyclerView.computeHorizontalScrollOffset()
        } else {
            recyclerView.computeVerticalScrollOffset()
        }

        val range = if (direction == RecyclerView.HORIZONTAL) {
            recyclerView.computeHorizontalScrollRange()
        } else {
            recyclerView.computeVerticalScrollRange()
        }

        val extent = if (direction == RecyclerView.HORIZONTAL) {
            recyclerView.computeHorizontalScrollExtent()
        } else {
            recyclerView.computeVerticalScrollExtent()
        }

        // Bottom means the visible extent ends exactly at the scroll range, for example offset 700
        // plus extent 300 equal to range 1000.
        val isAtBottom = if (offset > 0) {
            range == offset + extent
        } else {
            false
        }

        return newState == RecyclerView.SCROLL_STATE_IDLE &&
                // and was settling after a fling
                lastState == RecyclerView.SCROLL_STATE_SETTLING &&
                // but not part of overscroll effects
                decor.currentState == IOverScrollState.STATE_IDLE &&
                // and it's at the top or the bottom edge of the list
                (offset == 0 || isAtBottom)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (shouldBounceScrollView(recyclerView, newState)) {
            // with transform velocity being negative, reverse distances
            var dist = scrollVelocity * -1f
            if (dist > 100f) dist = 100f
            else if (dist < -100f) dist = -100f
            animateBouncing(recyclerView, dist)
        }
        lastState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only the final delta before the list stops is kept, so the bounce size follows that last
        // frame rather than an average.
        scrollVelocity = if (direction == RecyclerView.HORIZONTAL) {
            dx
        } else {
            dy
        }
    }
}
