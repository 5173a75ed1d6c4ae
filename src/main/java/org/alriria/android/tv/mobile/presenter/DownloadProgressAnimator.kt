/*
 * Drives a Lottie download indicator through named markers in its composition. setProgress maps a
 * 0–1 fraction onto the frames between the progress start and end markers. toEndProgress plays or
 * jumps past the end marker, and toStartProgress returns to the start marker. The first two wait
 * for the composition to load before seeking, and toStartProgress does not. A non-animated
 * setProgress pins the min and max frames, so a later seek must widen those bounds first.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class DownloadProgressAnimator(private val animationView: LottieAnimationView) {

    /**
     * Each value is the name of a marker looked up in the loaded composition; a missing marker
     * resolves to frame 0.
     */
    enum class AnimationState(val state: String) {
        PROGRESS_START("ProgressStart"),
        PROGRESS_END("ProgressEnd"),
        STOP_BUTTON_VISIBLE("StopButton")
    }

    /**
     * Progress held while the composition is still loading; 0 means nothing is held, so a
     * requested progress of exactly 0 is never replayed.
     */
    private var loadedProgress = 0F

    fun setProgress(progress: Float, animated: Boolean) {
        animationView.visibility = View.VISIBLE
        if (animationView.composition == null) {
            // Remember the latest progress and apply it once the composition has loaded; an
            // animated update while one is already held only replaces the held value.
            if (loadedProgress == 0F || !animated) {
                animationView.addLottieOnCompositionLoadedListener { _: LottieComposition? ->
                    if (loadedProgress > 0F) {
                        setProgress(loadedProgress, false)
                        loadedProgress = 0F
                    }
                }
            }
            loadedProgress = progress
        } else {
            val start =
                animationView.composition?.getMarker(AnimationState.PROGRESS_START.state)?.startFrame ?: 0F
            val end =
                animationView.composition?.getMarker(AnimationState.PROGRESS_END.state)?.startFrame ?: 0F
            // Linear interpolation between the markers, e.g. start 10, end 110, progress 0.5 gives
            // (100 × 0.5 + 10) = frame 60.
            val nextProgress = ((end - start) * progress + start).toInt()
            if (animated) {
                // Plays from the current frame forward to the target and stops there, so repeated
                // calls advance the animation step by step.
                animationView.setMinAndMaxFrame(animationView.frame, nextProgress)
                animationView.resumeAnimation()
            } else {
                animationView.frame = nextProgress
                // Pinning both bounds to the target keeps playback from moving the frame off it.
                animationView.setMinAndMaxFrame(nextProgress, nextProgress)
            }
        }
    }

    fun toEndProgress(animated: Boolean) {
        if (animationView.composition == null) {
            // Retries the same call once the composition is loaded, keeping the animated flag.
            animationView.addLottieOnCompositionLoadedListener { _: LottieComposition? ->
                toEndProgress(animated)
            }
        } else {
            animationView.visibility = View.VISIBLE
            if (animated) {
                animationView.setMaxFrame((animationView.composition?.endFrame ?: 0F).toInt())
                animationView.playAnimation()
            } else {
                animationView.frame = (animationView.composition?.endFrame ?: 0F).toInt()
                // The non-animated path jumps to the last frame and hides the view, while the
                // animated path stays visible.
                animationView.visibility = View.INVISIBLE
            }
        }
    }

    fun toStartProgress(animated: Boolean) {
        animationView.visibility = View.VISIBLE
        if (animated) {
            val start = animationView.composition?.getMarker(AnimationState.PROGRESS_START.state)?.startFrame ?: 0F
            // Plays the lead-in from frame 0 up to the progress start marker.
            animationView.setMinAndMaxFrame(0, start.toInt())
            animationView.playAnimation()
        } else {
            // Frees the bounds a non-animated setProgress pinned, which would otherwise clamp the
            // frame to the old progress.
            animationView.setMinAndMaxProgress(0F, 1F)
            animationView.frame = (animationView.composition?.getMarker(AnimationState.PROGRESS_START.state)?.startFrame ?: 0F).toInt()
        }
    }

    companion object {
        private val TAG = DownloadProgressAnimator::class.java.simpleName
    }
}
