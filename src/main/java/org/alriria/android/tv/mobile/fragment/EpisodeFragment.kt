/*
 * Shows one episode, or the live stream, in a player with a details panel, and can shrink the
 * player into a small corner window (PIP) or swipe that window away. showEpisode starts playback,
 * fills the title and series text, swaps in a details child fragment and animates the fragment in.
 * Touches on the player go first to onTouchPIP, which turns a move past the threshold into a
 * vertical drag (PIPAnimation) or, in PIP only, a horizontal swipe (SwipeAnimation); other touches
 * reach the tap detector. State is shared through showingEpisode, isPIP, the drag fields and the
 * live pip/swipe objects. The episode and the PIP flag are saved in the bundle and reapplied after
 * the first layout on restore.
 */
package org.alriria.android.tv.mobile.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerView
import com.livefront.bridge.Bridge
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.MainPlayerView

class EpisodeFragment : Fragment() {
    private var showingEpisode : Thumb? = null

    /**
     * With restoring true the saved PIP state is kept, so the layout listener in
     * onViewStateRestored can reapply it.
     */
    fun showEpisode(item : Thumb, restoring : Boolean = false, autoplay : Boolean = true) {
        // A new episode while in PIP expands the player again and clears isPIP; the expansion is
        // animated only if an episode was already showing.
        if (isPIP && !restoring)
            dismissPIP(showingEpisode != null ,false)

        showingEpisode = item

        getMainPlayerView()?.playThumb(item, autoplay)

        if (item != Thumb.live) {
            getMainPlayerView()?.findViewById<TextView>(R.id.episode_title)?.text = Html.fromHtml(item.title)
            // A null or empty series hides the line, so a name from a previous episode does not
            // stay visible.
            if (item.series != null && item.series != "") {
                getMainPlayerView()?.findViewById<TextView>(R.id.series_name)?.visibility = VISIBLE
                getMainPlayerView()?.findViewById<TextView>(R.id.series_name)?.text = Html.fromHtml(item.series)
            } else {
                getMainPlayerView()?.findViewById<TextView>(R.id.series_name)?.visibility = GONE
            }
        }

        val frag = if (item == Thumb.live) LiveScheduleFragment() else EpisodeDetailsFragment.newInstance(item)
        val transaction = childFragmentManager.beginTransaction()
        // replace drops whichever details fragment was in the container, so only one is ever
        // attached there.
        transaction.replace(R.id.details_fragment, frag)
        transaction.commit()

        animateViewIn()
        configureNavBar(isLandscape())
    }

    /**
     * Animates progress toward 1 (PIP). After a drag, pip still holds that drag's animation, so it
     * continues from its lastValue; otherwise a new one starts at 0. Duration scales with the
     * distance left: last 0.4 gives (1-0.4)*500 = 300 ms, and animate=false gives 0 ms, a jump to
     * the end.
     */
    fun showPIP(animate : Boolean = true, restoring : Boolean = false) {
        if (!restoring)
            isPIP = true
        view?.isClickable = false
        view?.isFocusable = false
        val animator = pip ?: PIPAnimation()
        val last = if (pip == null) 0f else animator.lastValue
        // Clearing pip makes the next drag build a new PIPAnimation with fresh measurements; the
        // running ValueAnimator keeps its own listener reference.
        pip = null
        val anim = ValueAnimator.ofFloat(last, 1f)
        anim.duration = if (animate) ((1f-last)*durationY).toLong() else 0
        anim.addUpdateListener(animator)
        anim.start()
    }

    /**
     * Mirror of showPIP toward 0 (full size); a new animation starts from 1. Last 0.6 gives
     * 0.6*500 = 300 ms.
     */
    private fun dismissPIP(animate : Boolean = true, restoring : Boolean = false) {
        if (!restoring)
            isPIP = false
        view?.isClickable = true
        view?.isFocusable = true
        val animator = pip ?: PIPAnimation()
        val last = if (pip == null) 1f else animator.lastValue
        pip = null
        val anim = ValueAnimator.ofFloat(last, 0f)
        anim.duration = if (animate) (last*durationY).toLong() else 0
        anim.addUpdateListener(animator)
        anim.start()
    }

    /**
     * The player is released even when there is no view; animate=false hides at once, which is how
     * a completed swipe closes the episode.
     */
    fun dismissEpisode(animate : Boolean = true) {
        showingEpisode = null
        getMainPlayerView()?.releasePlayer()
        val view = view
        if (view == null)
            return
        if (!animate) {
            view.visibility = GONE
            return
        }
        // An already hidden view does not play pop_out a second time.
        if (view.visibility == GONE)
            return
        val animator = AnimatorInflater.loadAnimator(context, R.animator.pop_out)
        animator.setTarget(view)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationStart(animation)
                view.visibility = GONE
            }
        })
        animator.start()

    }

    /**
     * Returns whether back was consumed: landscape toggles full screen, portrait full size shrinks
     * to PIP, and portrait PIP or no episode leaves back to the caller.
     */
    fun onBackPressed() : Boolean {
        if (showingEpisode == null)
            return false
        if (isLandscape())
            getMainPlayerView()?.toggleFullScreen()
        else if (isPIP)
            return false
        else
            showPIP()
        return true
    }

    /**
     * Only a hidden view is animated; it becomes visible when pop_in starts, so it can be seen
     * throughout the animation.
     */
    private fun animateViewIn() {
        val view = view
        if (view == null || view.visibility == VISIBLE)
            return
        val animator = AnimatorInflater.loadAnimator(context, R.animator.pop_in)
        animator.setTarget(view)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                view.visibility = VISIBLE
            }
        })
        animator.start()
    }

    override fun onStart() {
        super.onStart()
        if (getMainPlayerView() != null) {
            // The view is revealed only when the player reports that it resumed.
            val resumed = getMainPlayerView()?.resumePlayer()
            if (resumed!!)
                animateViewIn()
        }
        getMainPlayerView()?.fragmentManager = fragmentManager
    }

    override fun onStop() {
        super.onStop()
        // The player is released on every stop and resumed in onStart.
        getMainPlayerView()?.releasePlayer()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_episode, container, false)
        getMainPlayerView()?.fragmentManager = fragmentManager
        val playerView = view.findViewById<PlayerView>(R.id.player_view)
        val playerGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // In portrait PIP a tap expands the player; otherwise it shows or hides the playback
            // controls.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (isPIP && !isLandscape())
                    dismissPIP()
                else
                    getMainPlayerView()?.toggleController()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                getMainPlayerView()?.toggleFitVideo()
                return true
            }
        }
        val playerGestureDetector = GestureDetectorCompat(context, playerGestureListener)
        // PIP dragging and swiping take precedence over tap gestures
        playerView.setOnTouchListener { playerView, motionEvent ->
            if (!onTouchPIP(playerView, motionEvent))
                playerGestureDetector.onTouchEvent(motionEvent)
            // Every event is consumed, so the player view keeps receiving the full gesture
            // sequence that the detector and onTouchPIP need.
            true
        }
        return view
    }

    /**
     * PIP geometry depends on measured views, so after restoring the episode with restoring=true
     * the saved mode is applied in a one-shot layout listener with zero-length animations.
     * Landscape always restores to full size.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            Bridge.restoreInstanceState(this, savedInstanceState)
            val item = savedInstanceState.getSerializable(KEY_SHOWING_EPISODE) as? Thumb
            showingEpisode = item
            isPIP = savedInstanceState.getBoolean(KEY_IS_PIP)
            if (item != null) {
                view?.visibility = View.VISIBLE
                showEpisode(item, true)
            }
            view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener runs only once.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (isPIP && !isLandscape())
                        showPIP(false, true)
                    else
                        dismissPIP(false, true)
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both fields are written before super and Bridge store their own state.
        outState.putSerializable(KEY_SHOWING_EPISODE, showingEpisode)
        outState.putBoolean(KEY_IS_PIP, isPIP)
        super.onSaveInstanceState(outState)
        Bridge.saveInstanceState(this, outState)
    }

    private fun getMainPlayerView() : MainPlayerView? {
        // Looked up on each call; it is null before the view exists or after it is gone, which is
        // why callers use safe calls.
        return view?.findViewById(R.id.player_root) as? MainPlayerView
    }

    override fun onDestroy() {
        super.onDestroy()
        Bridge.clear(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the navigation bar follows rotation here; the PIP geometry is not recomputed.
        configureNavBar(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun isLandscape() : Boolean {
        val ctx = context ?: return false
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun configureNavBar(isLandscape: Boolean) {
        if (isLandscape)
            RootActivity.instance?.bottomNavigation?.visibility = GONE
        else
            RootActivity.instance?.bottomNavigation?.visibility = VISIBLE
    }

    private var pip : PIPAnimation? = null

    private var dragState : DragState = DragState.NONE
    private var dragX : Float? = null
    private var dragY : Float? = null
    private var dragH : Float? = null
    private var swipe : SwipeAnimation? = null
    private var isPIP = false

    /**
     * Returns true when a drag or swipe owns the event. ACTION_DOWN records the start point and
     * resets the state. The first move past the threshold decides the mode: downward from full
     * size or upward from PIP is vertical; sideways in PIP is horizontal. When both axes pass,
     * vertical wins.
     */
    private fun onTouchPIP(view: View, event: MotionEvent): Boolean {
        if (context == null ||isLandscape()) {
            return false
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            dragX = event.rawX
            dragY = event.rawY
            dragState = DragState.NONE
        } else if (dragState == DragState.NONE && event.action == MotionEvent.ACTION_MOVE) {
            val x0 = dragX ?: return false
            val y0 = dragY ?: return false
            val x = event.rawX - x0
            val y = event.rawY - y0

            if (!isPIP && y > threshold || isPIP && y < -threshold) {
                dragState = DragState.VERTICAL
                startDragging()
            } else if (isPIP && (x > threshold || x < -threshold)) {
                dragState = DragState.HORIZONTAL
                startSwiping()
            }
        }

        when (dragState) {
            DragState.NONE -> return false
            DragState.VERTICAL -> when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val dragY = dragY ?: return false
                    val dragH = dragH ?: return false
                    val y = event.rawY - dragY
                    // Progress is the distance over dragH, offset by 1 in PIP. With dragH 600, a
                    // 300 px downward drag gives 0.5; in PIP, 300 px upward gives -0.5+1 = 0.5.
                    var animValue = y / dragH
                    if (isPIP)
                        animValue += 1f
                    continueDragging(animValue)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    stopDragging()
                    dragState = DragState.NONE
                }
                else -> return false
            }
            DragState.HORIZONTAL -> when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val dragX = dragX ?: return false
                    val x = event.rawX - dragX
                    continueSwiping(x)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    stopSwiping()
                    dragState = DragState.NONE
                }
                else -> return false
            }
        }

        return true
    }

    private fun continueDragging(value: Float) {
        pip?.interpolate(value)
    }

    private fun clamp(value: Float, min : Float, max : Float) : Float {
        return Math.max(min, Math.min(value, max))
    }

    private fun continueSwiping(dist : Float) {
        swipe?.interpolate(dist)
    }

    /**
     * dragH is the vertical distance from the touch point to the player centre at the opposite end
     * (initialY at full size, finalY in PIP). Reaching that point gives progress 1 (or 0 from
     * PIP).
     */
    private fun startDragging() {
        if (dragY == null)
                return
        val animation = PIPAnimation()
        pip = animation
        dragH = if (isPIP) (dragY!! - animation.initialY) else (animation.finalY - dragY!!)
        getMainPlayerView()?.hideController()
    }

    private fun startSwiping() {
        swipe = SwipeAnimation()
    }

    private fun stopDragging() {
        dragY = null
        dragH = null
        val pip = pip ?: return
        // Without movement snap to the nearer end, otherwise follow the drag direction
        val show = if (pip.velocity == 0f) pip.lastValue > 0.5 else pip.velocity > 0f
        if (show)
            showPIP()
        else
            dismissPIP()
    }

    /**
     * The sign of lastValue picks the side. Moving outward completes at once past travel, or
     * animates to ±travel and completes when that animation ends. Otherwise it springs back to 0
     * with no end listener, so the episode stays. At 40 of 160 px outward the animation takes
     * (1-0.25)*250 = 187 ms; springing back takes 0.25*250 = 62 ms.
     */
    private fun stopSwiping() {
        dragX = null
        val swipe = swipe ?: return
        this.swipe = null
        if (swipe.lastValue > 0f) {
            if (swipe.velocity > 0f) {
                if (swipe.lastValue > swipe.travel) {
                    swipe.complete()
                } else {
                    val anim = ValueAnimator.ofFloat(swipe.lastValue, swipe.travel)
                    anim.duration = ((1-swipe.lastValue/swipe.travel)* durationX).toLong()
                    anim.addUpdateListener(swipe)
                    anim.addListener(swipe)
                    anim.start()
                }
            } else {
                val anim = ValueAnimator.ofFloat(swipe.lastValue, 0f)
                anim.duration = (swipe.lastValue/swipe.travel* durationX).toLong()
                anim.addUpdateListener(swipe)
                anim.start()
            }
        } else {
            if (swipe.velocity < 0f) {
                if (swipe.lastValue < -swipe.travel) {
                    swipe.complete()
                } else {
                    val anim = ValueAnimator.ofFloat(swipe.lastValue, -swipe.travel)
                    anim.duration = ((1+swipe.lastValue/swipe.travel)* durationX).toLong()
                    anim.addUpdateListener(swipe)
                    anim.addListener(swipe)
                    anim.start()
                }
            } else {
                val anim = ValueAnimator.ofFloat(swipe.lastValue, 0f)
                anim.duration = (-swipe.lastValue/swipe.travel* durationX).toLong()
                anim.addUpdateListener(swipe)
                anim.start()
            }
        }
    }

    /**
     * Linear interpolation: t 0 gives xi and t 1 gives xf; xi 1, xf 0.25, t 0.5 gives 0.625.
     */
    private class AnimatedPair(private val xi : Float, private val xf : Float) {
        fun valueAt(t : Float) : Float {
            return xi * (1 - t) + xf * t
        }
    }

    /**
     * Maps progress 0 (full size) to 1 (PIP) onto translation, scale, elevation and opacity of the
     * views. Sizes are measured once when it is built, and stopDragging reads lastValue and
     * velocity.
     */
    inner class PIPAnimation : ValueAnimator.AnimatorUpdateListener {
        var lastValue = 0f
        var velocity = 0f
        /**
         * The details panel moves with the player and also fades; the background only fades; only
         * the player gains elevation.
         */
        private val translating = viewsFor(R.id.player_root, R.id.details_fragment)
        private val fading = viewsFor(R.id.details_background, R.id.details_fragment)
        private val elevating = viewsFor(R.id.player_root)

        /**
         * The first update sets no velocity, so the jump from the start value is not counted as
         * motion.
         */
        private var first = true

        private val translateX : AnimatedPair
        private val translateY : AnimatedPair
        private val translateZ : AnimatedPair
        private val scale : AnimatedPair
        private val opacity : AnimatedPair
        val initialY : Float
        val finalY : Float

        /**
         * The PIP window is 160 dp wide and 16:9, placed at the bottom right with a 10 dp margin
         * above the navigation bar. At 3x density with fw 1080, pw is 480, so translateX ends at
         * 1080-30-480 = 570 and scale at 480/1080 ≈ 0.44.
         */
        init {
            val navHeight = RootActivity.instance?.bottomNavigation?.height ?: 0

            val screen = computeFullSize()

            val fw = screen.width().toFloat()
            val fh = screen.height().toFloat()
            val pw = App.convertDipToPixels(160f)
            val ph = pw * 9 / 16
            val margin = computeMargin()

            translateX = AnimatedPair(0f, fw - margin - pw)
            translateY = AnimatedPair(0f, fh - margin - ph - navHeight)
            translateZ = AnimatedPair(0f, App.convertDipToPixels(4f))
            scale = AnimatedPair(1f, pw / fw)
            opacity = AnimatedPair(1f, 0f)

            // initialY is the centre of a full-width 16:9 player at the top; finalY is the centre
            // of the PIP window.
            initialY = 9 * fw / 16 / 2
            finalY = fh - margin - ph / 2
            Log.d(TAG, "sw:$fw sh:$fh pw:$pw ph:$ph initialY:$initialY finalY:$finalY")
        }

        private fun viewsFor(vararg ids: Int) : List<View> {
            val list = ids
                    .map { view?.findViewById<View>(it) }
                    .filterNotNull()

            for (view in list) {
                // A top-left pivot makes scaling shrink toward the corner that the translation
                // places.
                view.pivotX = 0f
                view.pivotY = 0f
            }

            return list
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            interpolate(animation.animatedValue as Float)
        }

        fun interpolate(value : Float) {
            if (first)
                first = false
            else
                velocity = value - lastValue

            // Velocity is taken from the raw value, but the views are clamped so a drag past
            // either end does not overshoot.
            lastValue = clamp(value, 0f, 1f)

            val x = translateX.valueAt(lastValue)
            val y = translateY.valueAt(lastValue)
            val z = translateZ.valueAt(lastValue)
            val s = scale.valueAt(lastValue)
            // Fading runs at double speed and reaches 0 at progress 0.5; progress 0.25 gives alpha
            // 0.5.
            val o = opacity.valueAt(clamp(lastValue*2, 0f, 1f))

            for (view in translating) {
                view.translationX = x
                view.translationY = y
                view.scaleX = s
                view.scaleY = s
            }

            for (view in fading)
                view.alpha = o

            for (view in elevating)
                view.translationZ = z
        }

    }

    /**
     * Moves the PIP player sideways and fades it, driven either by the finger or by a
     * ValueAnimator, which completes it on end as listener.
     */
    inner class SwipeAnimation : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {
        var lastValue = 0f
        var velocity = 0f
        val travel = App.convertDipToPixels(160f)
        private val translating = view?.findViewById<View>(R.id.player_root)
        /**
         * Offsets are applied relative to the PIP position held at the start of the swipe.
         */
        private val zeroX = translating?.translationX ?: 0f
        private var first = true

        override fun onAnimationEnd(animation: Animator) {
            complete()
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            interpolate(animation.animatedValue as Float)
        }

        fun interpolate(dist : Float) {
            if (first)
                first = false
            else
                velocity = dist - lastValue

            lastValue = dist

            val f = dist / travel

            translating?.translationX = zeroX + dist
            // Alpha 1 - f² is 0.75 at half travel and 0 at full travel or beyond.
            translating?.alpha = clamp(1 - f*f, 0f, 1f)
        }

        /**
         * Position and alpha are restored before hiding. isPIP stays true, so the next showEpisode
         * calls dismissPIP without animation, since showingEpisode is then null.
         */
        fun complete() {
            translating?.translationX = zeroX
            translating?.alpha = 1f
            dismissEpisode(false)
        }
    }

    /**
     * NONE holds until the first move passes the threshold, and again after each release.
     */
    private enum class DragState {
        NONE,
        VERTICAL,
        HORIZONTAL
    }

    companion object {
        private const val KEY_SHOWING_EPISODE = "KEY_SHOWING_EPISODE"
        private const val KEY_IS_PIP = "KEY_IS_PIP"
        private val TAG = EpisodeFragment::class.java.simpleName
    }

    /**
     * Returns the window's visible display frame, or an empty rect when there is no view.
     */
    private fun computeFullSize() : Rect {
        val space = Rect()
        if (view != null)
            view?.getWindowVisibleDisplayFrame(space)
        return space
    }

    private fun computeMargin() : Float {
        return App.convertDipToPixels(10f)
    }

    /**
     * The same 10 dp threshold applies to both axes.
     */
    private val threshold = App.convertDipToPixels(10f)

    /**
     * durationX is the time for a full swipe of travel; durationY is the time for a full PIP
     * transition.
     */
    private val durationX : Long = 250
    private val durationY : Long = 500
}
