/*
 * Presents a carousel row as a titled horizontal RecyclerView of thumbs. The row binds in the same
 * way as the flex row and differs only in its layout resource. Rows share one view pool, and a
 * rebound row keeps its adapter. Thumb taps are relayed from the thumb presenter to the listener
 * currently set here.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.alriria.android.tv.mobile.adapter.ThumbRecyclerAdapter
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb

class HorizontalCarouselPresenter(private val thumbPresenter: ThumbPresenter): CarouselPresenter {
    /**
     * One pool per presenter, so rows of this type recycle thumb views among themselves.
     */
    private val pool = RecyclerView.RecycledViewPool()
    private var mListener: ((Thumb, View?) -> Unit)? = null
    override fun setOnThumbListener(listener: (Thumb, View?) -> Unit) {
        mListener = listener
    }

    init {
        // The relay reads mListener when a thumb is tapped, so a listener set after construction
        // still receives taps.
        thumbPresenter.setOnThumbListener { thumb, view ->
            mListener?.invoke(thumb, view)
        }
    }

    override val viewResourceId: Int
        get() = R.layout.content_carousel_horizontal

    override fun onCreate(view: View) {
        // Share this presenter's view pool with the row's list
        view.findViewById<RecyclerView>(R.id.carousel_list)
            .setRecycledViewPool(pool)
    }

    override fun onBind(carousel: Carousel, view: View) {
        val title = view.findViewById<TextView>(R.id.carousel_title)
        val list = view.findViewById<RecyclerView>(R.id.carousel_list)

        title.text = Thumb.tidy(carousel.title)
        // A blank tidied title hides the title view so the row has no empty header.
        if (title.text != "") {
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }

        // A rebound row reuses its adapter with the new carousel; a fresh row gets a new adapter
        // built on the shared thumb presenter.
        when (val adapter = list.adapter) {
            is ThumbRecyclerAdapter -> {
                adapter.notifyDataSetChanged()
                adapter.updateCarousel(carousel)
            }

            else -> list.adapter = ThumbRecyclerAdapter(carousel, thumbPresenter)
        }
    }
}
