/*
 * Presents a carousel row as a titled RecyclerView of thumbs. It shares one view pool across every
 * row this presenter creates and reuses a row's thumb adapter when the row is bound again. Thumb
 * taps go from the thumb presenter through a relay to whatever listener is currently set here.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.alriria.android.tv.mobile.adapter.ThumbRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb

class FlexCarouselPresenter(private val thumbPresenter: ThumbPresenter) : CarouselPresenter {
    /**
     * One pool per presenter lets rows of this type reuse each other's thumb views.
     */
    private val pool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    private var mListener: ((Thumb, View?) -> Unit)? = null

    init {
        // The relay reads mListener when a thumb is tapped, so setOnThumbListener may be called
        // after construction.
        thumbPresenter.setOnThumbListener { thumb, view ->
            mListener?.invoke(thumb, view)
        }
    }

    override fun setOnThumbListener(listener: (Thumb, View?) -> Unit) {
        mListener = listener
    }

    override val viewResourceId: Int
        get() = R.layout.content_carousel_flex_row

    override fun onCreate(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.carousel_list)
        list.setRecycledViewPool(pool)
    }

    override fun onBind(carousel: Carousel, view: View) {
        val title = view.findViewById<TextView>(R.id.carousel_title)
        val list = view.findViewById<RecyclerView>(R.id.carousel_list)

        title.text = Thumb.tidy(carousel.title)
        // Rows with a blank tidied title collapse the title view.
        if (title.text == "") {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
        }

        val adapter = list.adapter
        // A recycled row keeps its adapter and only receives the new carousel; a new row gets a
        // new adapter.
        if (adapter is ThumbRecyclerAdapter) {
            adapter.notifyDataSetChanged()
            adapter.updateCarousel(carousel)
        } else {
            list.adapter = ThumbRecyclerAdapter(carousel, thumbPresenter)
        }
    }
}
