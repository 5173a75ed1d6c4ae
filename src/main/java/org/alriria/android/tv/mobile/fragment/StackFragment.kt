package org.alriria.android.tv.mobile.fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import org.alriria.android.tv.mobile.feed.Thumb

/**
 * Interface: methods for fragments that are to be used in a navigation stack
 *
 */
interface StackFragment {
    /**
     * Get the toolbar used by this fragment, if one is used
     */
    fun getToolbar(): Toolbar?

    /**
     * Set a thumb Listener for the fragment
     */
    fun setOnThumbListener(listener: (Thumb, View) -> Unit)

    /**
     * Check if the other fragment represents the same class.
     * (the StackFragment accepts parameters for different states)
     */
    fun isSame(other: StackFragment): Boolean

    /**
     * Check if the fragment has disabled the back button
     * @return back button is disabled
     */
    val isBackButtonDisabled: Boolean
        // Returns false by default; fragments override it to block the back button.
        get() = false
}
