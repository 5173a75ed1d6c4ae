/*
 * Feeds a ViewPager one page per carousel. The carousel equal to Carousel.aboutPage becomes a
 * DetailPageView showing the series thumb, and any other becomes a CarouselPageView. Each page
 * view is added to the container and also serves as its own page key. Taps from the pages are
 * routed to the adapter's two listener fields, which are read when an event fires, so listeners
 * set after pages exist still receive events.
 */
package org.alriria.android.tv.mobile.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.CarouselPageView
import org.alriria.android.tv.mobile.view.DetailPageView

class SeriesDetailPageAdapter(private val thumb: Thumb, private val carousels: List<Carousel>) : PagerAdapter() {

    private var mListener: ((Thumb, View) -> Unit)? = null
    private var mOnSelectChangeListener: ((Int) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // A key that is not a View is ignored and nothing is removed.
        val view = obj as? View ?: return

        container.removeView(view)
    }

    override fun getCount(): Int {
        return carousels.size
    }

    /**
     * An untitled first carousel (position 0) gets the title "Page 1".
     */
    override fun getPageTitle(position: Int): CharSequence? =
        carousels[position].title ?: "Page ${position + 1}"

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val carousel = carousels[position]

        if (carousel == Carousel.aboutPage) {
            return DetailPageView(container.context).apply {
                applyThumb(thumb)

                // forward the listener to the child-views
                setOnThumbListener { thumb, view ->
                    mListener?.invoke(thumb, view)
                }
                container.addView(this)
            }
        } else {
            return CarouselPageView(container.context).apply {
                applyCarousel(carousel)

                // forward the listener to the child-views
                setOnThumbListener { thumb, view -> mListener?.invoke(thumb, view) }
                // Only carousel pages report select clicks; the detail page never calls this
                // listener.
                setOnSelectClickListener { position -> mOnSelectChangeListener?.invoke(position) }

                container.addView(this)
            }
        }
    }

    /**
     * This works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    fun setOnSelectClickListener(listener: (position: Int) -> Unit) {
        mOnSelectChangeListener = listener
    }

    fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
        mListener = listener
    }
}
