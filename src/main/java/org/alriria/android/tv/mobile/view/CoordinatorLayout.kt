/*
 * Exposes horizontal translation as a fraction of the view's width, so setting fractionX to 0.5
 * shifts the layout half its width to the right.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet

class CoordinatorLayout(context: Context, attrs: AttributeSet? = null): androidx.coordinatorlayout.widget.CoordinatorLayout(context, attrs) {
    var fractionX: Float
        get() = translationX / width
        set(fraction) {
            translationX = fraction * width
        }
}
