/*
 * Shows a spinner over this layout's children while a suspend block runs, then restores them, or
 * shows a retry panel if the block fails. load hides each child and records a closure that puts
 * back its original visibility, adds the spinner, then runs the block on the main dispatcher. On
 * success restoreView removes the spinner and replays those closures. On any exception showError
 * shows a message from errorDescription and a button that reruns the same block. The saved
 * closures and the spinner are kept in mState and mSpinner between these calls, so restoreView
 * only undoes what hideView set up.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC

class LoaderView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mSpinner: View? = null
    /**
     * One closure per child hidden by hideView, or null when nothing is hidden.
     */
    var mState: List<() -> Unit>? = null

    private fun attemptLoad(block: suspend CoroutineScope.() -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                block()
                restoreView()
            } catch (e: Exception) {
                showError(e, block)
            }
        }
    }

    private fun hideView() {
        val state = mutableListOf<() -> Unit>()
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            val orig = v.visibility
            v.visibility = View.INVISIBLE

            // The closure captures v and orig, so a child that was GONE goes back to GONE rather
            // than VISIBLE.
            state += { v.visibility = orig }
        }

        mState = state

        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the spinner view itself is returned and added by the next
        // line.
        mSpinner = inflater.inflate(R.layout.progress_spinner, this, false)
        addView(mSpinner)
    }

    internal fun restoreView() {
        mSpinner?.let { removeView(it) }
        mSpinner = null

        mState?.forEach { it() }
        mState = null
    }

    internal fun showError(e: Exception, block: suspend CoroutineScope.() -> Unit) {
        e.printStackTrace()

        val inflater = LayoutInflater.from(context)
        val errorView = inflater.inflate(R.layout.progress_retry, this, false)
        errorView.findViewById<TextView>(R.id.error_text).text = errorDescription(e)
        // Retrying shows the spinner again and runs the same block, so a later success still
        // reaches restoreView.
        errorView.findViewById<Button>(R.id.error_button).setOnClickListener {
            removeView(errorView)
            mSpinner?.visibility = View.VISIBLE
            attemptLoad(block)
        }

        GlobalScope.launch(Dispatchers.Main) {
            mSpinner?.visibility = View.GONE
            addView(errorView)
        }
    }

    fun load(block: suspend CoroutineScope.() -> Unit) {
        hideView()
        attemptLoad(block)
    }

    companion object {
        /**
         * UserDefinedException supplies its own text; any type not listed gets the generic
         * connection message.
         */
        fun errorDescription(e: Exception): String = when (e) {
            is SocketTimeoutException -> "There was a problem connecting to the server."
            is RPC.EmptyResponseException -> "The server gave an empty response."
            is RPC.BadResponseException -> "The server returned an error."
            is RPC.JsonException -> "The server gave an unexpected response."
            is RPC.UserDefinedException -> e.description
            else -> "Could not load data. Please check your internet connection and try again."
        }
    }
}
