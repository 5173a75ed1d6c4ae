/*
 * Hosts a preroll player that the user can dismiss by dragging it upward, or that code can send
 * away with swipeUp. Touches on the player go to onTouch. After an upward drag passes the
 * threshold, onTouch creates a SwipeAnimation and feeds it each new offset. On release,
 * stopSwiping lets a ValueAnimator drive the same object either off the top of the screen or back
 * to rest. Only the off-screen fling ends in complete, which stops playback, logs the dismissal
 * and reports the end to RootActivity.
 */
package org.alriria.android.tv.mobile.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.min
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.PrerollPlayerView

class PrerollFragment : Fragment() {
    /**
     * The swipe in progress during a drag; startSwiping sets it and stopSwiping clears it, so
     * moves after the finger lifts reach no animation.
     */
    private var mActiveAnimation: SwipeAnimation? = null

    private enum class DragState {
        NONE, VERTICAL, HORIZONTAL
    }

    /**
     * NONE until an upward drag passes the threshold, then HORIZONTAL until release or cancel;
     * every ACTION_DOWN resets it to NONE.
     */
    private var dragState = DragState.NONE
    /**
     * Raw screen Y at ACTION_DOWN; offsets are measured from it, and while it is null, moves are
     * ignored.
     */
    private var dragY: Float? = null
    private var dragX: Float? = null
    /**
     * Time in milliseconds for a move of one full screen height; partial moves get a proportional
     * share of it.
     */
    private val durationY = 500L
    /**
     * 10 dp in pixels, the distance the drag must exceed before a swipe starts.
     */
    private val threshold = App.convertDipToPixels(10f)

    private fun continueSwiping(s: Float) {
        mActiveAnimation?.interpolate(s)
    }

    private fun getPrerollPlayerView(): PrerollPlayerView? = view?.findViewById(R.id.preroll_player_root)

    /**
     * The listener set in onCreateView ignores this result and always reports the event as
     * handled.
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        if (context == null) {
            return false
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            dragX = event.rawX
            dragY = event.rawY
            dragState = DragState.NONE
            return false
        }

        if (dragState == DragState.NONE && event.action == MotionEvent.ACTION_MOVE) {
            if (dragY == null) {
                return false
            }
            // Clamped to 0 or less, so only upward movement counts and a downward drag never
            // starts a swipe; with a 30 px threshold, moving up 40 px gives -40, which is below
            // -30.
            val dy = min(0f, event.rawY - dragY!!)
            if (dy > threshold || dy < -threshold) {
                dragState = DragState.HORIZONTAL
                startSwiping()
            }
        }

        when (dragState) {
            DragState.HORIZONTAL -> {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> if (dragY != null) {
                        // The same clamp keeps the view from being pulled below its starting
                        // position during the drag.
                        val dy = min(0f, event.rawY - dragY!!)
                        continueSwiping(dy)
                        return true
                    }

                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        stopSwiping()
                        dragState = DragState.NONE
                        return true
                    }
                }

            }
            else -> {}
        }

        return false
    }

    private fun startSwiping() {
        mActiveAnimation = SwipeAnimation()
    }

    private fun stopSwiping() {
        dragX = null
        val anim = mActiveAnimation
        anim ?: return
        mActiveAnimation = null

        // Velocity is the last step of the drag; a negative value means the finger was still
        // moving up, so the view is flung off screen, otherwise it springs back.
        if (anim.velocity < 0) {
            val a = ValueAnimator.ofFloat(anim.lastValue, -anim.travel)
            // The time is proportional to the distance left: with travel 2000 px and lastValue
            // -500, 1 + (-0.25) = 0.75 of 500 ms gives 375 ms.
            a.duration = ((1 + anim.lastValue / anim.travel) * durationY).toLong()
            a.addUpdateListener(anim)
            // Only the off-screen fling gets the end listener, so only it calls complete.
            a.addListener(anim)
            a.start()
        } else {
            val a = ValueAnimator.ofFloat(anim.lastValue, 0f)
            // The return time is proportional to the distance already moved: lastValue -500 over
            // travel 2000 gives 0.25 of 500 ms, 125 ms.
            a.duration = (-anim.lastValue / anim.travel * durationY).toLong()
            a.addUpdateListener(anim)
            a.start()
        }
    }

    /**
     * Receives drag offsets through interpolate and also listens to the release animator, so
     * lastValue carries on from finger to animator without a jump.
     */
    inner class SwipeAnimation : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {
        var lastValue = 0f
        var velocity = 0f
        val travel: Float
        private val translating: ConstraintLayout?

        private val zeroY: Float
        private var first: Boolean

        init {
            // The travel distance is the screen height in pixels, which is the range the view is
            // moved over.
            travel = 1f * Resources.getSystem().displayMetrics.heightPixels
            translating = view?.findViewById(R.id.preroll_view_wrapper)
            // Offsets are added to this starting translation, and complete puts it back after the
            // view is hidden, so the next preroll appears in place.
            zeroY = translating?.translationY ?: 0f
            first = true
        }

        /**
         * Ends the preroll: stops playback, logs the dismissal with the current URL, hides the
         * fragment view and tells the root activity that the preroll has finished. Once the
         * fragment has left its activity, as when the screen is left during the fling, there is
         * nothing left to end.
         */
        fun complete() {
            view?.findViewById<PrerollPlayerView>(R.id.preroll_player_root)?.stop()

            (context ?: return).let { it ->
                FirebaseAnalytics.getInstance(it)?.let {
                    val dparams = Bundle()
                    view?.findViewById<PrerollPlayerView>(R.id.preroll_player_root)?.mCurrentURL.let { dparams.putString("url", it) }
                    it.logEvent("dismissed_preroll", dparams)
                }
            }

            view?.visibility = View.INVISIBLE
            RootActivity.instance!!.PrerollEnded(true)
            translating?.translationY = zeroY
        }

        fun interpolate(dist: Float) {
            // The first offset has no predecessor, so velocity stays 0 until a second value
            // arrives.
            if (first) {
                first = false
            } else {
                // Example: offsets -100 then -120 give velocity -20, which stopSwiping reads as an
                // upward fling.
                velocity = dist - lastValue
            }
            lastValue = dist
            translating?.translationY = zeroY + dist
        }

        override fun onAnimationEnd(animation: Animator) {
            complete()
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            interpolate(value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.frag_preroll, container, false)

        view?.findViewById<PrerollPlayerView>(R.id.preroll_player_root)?.apply {
            // Returning true keeps the whole gesture coming to the player, whatever onTouch
            // decides.
            setOnTouchListener { v, event ->
                this@PrerollFragment.onTouch(v, event)
                true
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows the bottom navigation again when the fragment goes away.
        RootActivity.instance?.let { it.bottomNavigation?.visibility = View.VISIBLE }
    }

    /**
     * Shows the fragment, fills the series label and hands the willBeginInLabel view to the player
     * before playback of the thumb starts.
     */
    fun playPreroll(item: Thumb) {
        view?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.seriesLabel)?.text = item.series
        view?.findViewById<TextView>(R.id.seriesLabel)?.visibility = View.VISIBLE
        view?.findViewById<PrerollPlayerView>(R.id.preroll_player_root)?.apply {
            setWillBeginLabel(view?.findViewById<TextView>(R.id.willBeginInLabel))
        }
        view?.findViewById<PrerollPlayerView>(R.id.preroll_player_root)?.playPrerollThumb(item)
    }

    companion object {
        private val TAG = PrerollFragment::class.java.simpleName
    }

    /**
     * A fresh SwipeAnimation has lastValue 0, so the fling covers the whole screen height in the
     * full 500 ms and then calls complete.
     */
    fun swipeUp() {
        val anim = SwipeAnimation()
        val a = ValueAnimator.ofFloat(anim.lastValue, -anim.travel)
        a.duration = ((1 + anim.lastValue / anim.travel) * durationY).toLong()
        a.addUpdateListener(anim)
        a.addListener(anim)
        a.start()
    }
}
