/*
 * Makes a CustomBounceScrollView kick back briefly when a scroll reaches its top or bottom after
 * the finger has lifted. The constructor installs the listener at once. Each scroll callback
 * compares the position with zero and with the largest reachable scroll position. If the position
 * is at either edge, it animates translationY out and back.
 */
package org.alriria.android.tv.mobile.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import com.xw.repo.widget.BounceScrollView

class MomentumCustomScroller(private val scrollView: CustomBounceScrollView) {

    init {
        setupBouncyScroll()
    }

    private fun setupBouncyScroll() {
        scrollView.setOnScrollListener(object : BounceScrollView.OnScrollListener {
            override fun onScrolling(x: Int, y: Int) {
                // For example, a child 1500 tall in a view 1000 tall with padding 20 and 20 gives
                // 540; content shorter than the view gives 0.
                val maxY = Math.max(
                    0,
                    scrollView.getChildAt(0).height - (scrollView.height - scrollView.paddingBottom - scrollView.paddingTop)
                )
                val atVerticalEdge = y == 0 || y == maxY

                if (atVerticalEdge && scrollView.lastTouch?.action == MotionEvent.ACTION_UP) {
                    // The bounce distance is a quarter of the drag: releasing 200 px above the
                    // start gives -50, clamped to ±100.
                    var dist = ((scrollView.lastTouch?.y ?: 0f) - scrollView.touchStartY) / 4
                    if (dist > 100f) dist = 100f
                    else if (dist < -100f) dist = -100f

                    val transAnim1 = ObjectAnimator.ofFloat(
                        scrollView,
                        "translationY",
                        0f, dist
                    ).apply {
                        duration = 50
                    }
                    val transAnim2 = ObjectAnimator.ofFloat(
                        scrollView,
                        "translationY",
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
            }
        })
    }
}
