/*
 * Quartic ease-out, 1 - (1 - t)^4, so t = 0.5 gives 0.9375.
 */
package org.alriria.android.tv.mobile.view

import android.view.animation.Interpolator
import kotlin.math.pow

class DefaultQuartOutInterpolator : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return 1.0f - (1.0 - input).pow(4.0).toFloat()
    }
}
