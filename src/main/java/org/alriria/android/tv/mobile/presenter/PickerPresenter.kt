/*
 * Opens PickerActivity for a result with the given items. While the picker is up, the root
 * activity's bottom navigation fades out and its full-screen blur view fades in. hide() plays the
 * reverse, and parseResult pulls the chosen PickerItem from the returned intent. Both views are
 * looked up on RootActivity.instance on every access, so each animation works on whatever views
 * the root activity holds at that moment.
 */
package org.alriria.android.tv.mobile.presenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.ArrayList

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.fragment.PickerActivity
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItem

class PickerPresenter(private var fragment: Fragment, private val items: ArrayList<PickerItem>) {

    /**
     * The blur view is made visible before its fade starts so the fade can be seen. Navigation is
     * set to GONE only after its 300 ms fade, so once invisible it stops taking space and touches.
     */
    private fun animateIn() {
        blurView?.visibility = View.VISIBLE

        // Create animations for navView and blurView
        val navAnimator = ObjectAnimator.ofFloat(navView, "alpha", 1f, 0f).apply {
            duration = 300
        }
        val blurAnimator = ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f).apply {
            duration = 300
        }

        // Combine animations
        val animatorSet = AnimatorSet().apply {
            playTogether(navAnimator, blurAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Hide navView after animation ends
                    navView?.visibility = View.GONE
                }
            })
        }

        // Start animations
        animatorSet.start()
    }

    /**
     * Mirrors animateIn: navigation becomes visible at once so it can fade in over the same 300
     * ms, and the blur goes GONE only after its fade has finished.
     */
    private fun animateOut() {
        // Show navView immediately
        navView?.visibility = View.VISIBLE

        // Create animations for navView and blurView
        val navAnimator = ObjectAnimator.ofFloat(navView, "alpha", 0f, 1f).apply {
            duration = 300
        }
        val blurAnimator = ObjectAnimator.ofFloat(blurView, "alpha", 1f, 0f).apply {
            duration = 300
        }

        // Combine animations
        val animatorSet = AnimatorSet().apply {
            playTogether(navAnimator, blurAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Hide blurView after animation ends
                    blurView?.visibility = View.GONE
                }
            })
        }

        // Start animations
        animatorSet.start()
    }

    /**
     * Null when there is no root activity instance or when that activity has no such view.
     */
    val navView: BottomNavigationView?
        get() {
            val root = RootActivity.instance
            return root?.findViewById(R.id.bottom_navigation)
        }

    val blurView: RealtimeBlurView?
        get() {
            val root = RootActivity.instance
            return root?.findViewById(R.id.realtimeBlurView_full_screen)
        }

    fun show() {

        val i = Intent(fragment.context, PickerActivity::class.java).apply {
            putParcelableArrayListExtra(PickerActivity.PICKER_ITEMS, items)
        }
        // The result arrives with ACTIVITY_REQUEST_CODE in the fragment's onActivityResult; hide() is
        // expected to be called then to undo animateIn.
        val options = ActivityOptions.makeSceneTransitionAnimation(fragment.activity).toBundle()
        fragment.startActivityForResult(i, PickerActivity.ACTIVITY_REQUEST_CODE, options)
        // The fade starts right after the launch, so it plays alongside the scene transition.
        animateIn()
    }

    fun hide() {
        animateOut()

    }

    fun parseResult(data: Intent?): PickerItem? {
        // Returns null when data is null or holds no PICKER_RESULT extra, so callers must handle
        // that case.
        return data?.getParcelableExtra<PickerItem>(PickerActivity.PICKER_RESULT)
    }
}
