/*
 * Shows a thumb's title and full description on a scrollable page, passing both through
 * Thumb.tidy. The layout is inflated once at construction, and each applyThumb call overwrites the
 * two text fields.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Thumb

class DetailPageView(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private var mListener: ((Thumb, View) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        View.inflate(context, R.layout.view_detail_page, this)

        // Stretches short content to fill the page height.
        isFillViewport = true
    }

    fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener;
    }

    fun applyThumb(thumb: Thumb) {
        // When the layout has no view with this id, the let block is skipped and nothing is set.
        findViewById<TextView>(R.id.detail_description)?.let {
            it.text = Thumb.tidy(thumb.fullDescription)
        }
        findViewById<TextView>(R.id.detail_title)?.let {
            it.text = Thumb.tidy(thumb.title)
        }
    }
}
