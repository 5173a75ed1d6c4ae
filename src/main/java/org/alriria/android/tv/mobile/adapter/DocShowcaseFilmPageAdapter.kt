/*
 * Backs a ViewPager with one page per carousel. instantiateItem builds each view and adds it to
 * the container, and destroyItem removes it again. A single thumb listener reaches every page and
 * is called through each page's own callback.
 */
package org.alriria.android.tv.mobile.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.DocShowcaseFilmInfo
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.CarouselPageView
import org.alriria.android.tv.mobile.view.DocShowcaseFilmPageView

/**
 * The film info page is rendered from the film's info; every other carousel gets a carousel page.
 */
class DocShowcaseFilmPageAdapter(
    private val filmInfo: DocShowcaseFilmInfo,
    private val carousels: List<Carousel>
) : PagerAdapter() {

    /**
     * This is read when a thumb is tapped, not when a page is built, so pages made before
     * setOnThumbListener still forward taps; while it is null, taps are dropped.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as? View ?: return

        container.removeView(view)
    }

    override fun getCount(): Int {
        return carousels.size
    }

    /**
     * Untitled carousels get a 1-based label, so position 0 without a title reads "Page 1".
     */
    override fun getPageTitle(position: Int): CharSequence? =
        carousels[position].title ?: "Page ${position + 1}"

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val carousel = carousels[position]

        // Matched by equality with the marker carousel, so wherever it sits in carousels is where
        // the film info page appears.
        if (carousel == Carousel.docFilmInfoPage) {
            return DocShowcaseFilmPageView(container.context).apply {
                applyDocFilmInfo(filmInfo)
                setOnThumbListener { thumb, view -> mListener?.invoke(thumb, view) }
                container.addView(this)
            }
        } else {
            return CarouselPageView(container.context).apply {
                applyCarousel(carousel)
                setOnThumbListener { thumb, view -> mListener?.invoke(thumb, view) }
                container.addView(this)
            }
        }
    }

    /**
     * instantiateItem returns the view itself as the page key, so the two compare equal.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
        mListener = listener
    }
}
