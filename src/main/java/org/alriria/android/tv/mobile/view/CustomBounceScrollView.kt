/*
 * Remembers the last intercepted touch event and the point where the current gesture began, and
 * leaves the interception decision to BounceScrollView.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.xw.repo.widget.BounceScrollView

open class CustomBounceScrollView(
    context: Context,
    attrs: AttributeSet? = null
) : BounceScrollView(context, attrs) {
    var lastTouch: MotionEvent? = null
    var touchStartX: Float = 0f
    var touchStartY: Float = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The start coordinates change only on ACTION_DOWN, so they stay fixed for the whole
        // gesture while lastTouch follows every event.
        if(ev?.action == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.x
            touchStartY = ev.y
        }
        lastTouch = ev
        return super.onInterceptTouchEvent(ev)
    }
}
