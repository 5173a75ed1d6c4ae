package org.alriria.android.tv.mobile.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.CarouselPageView
import org.alriria.android.tv.mobile.view.DocShowcaseFeaturedPageView

/**
 * The doc info page shows the featured documentary; every other carousel gets a carousel page.
 * mViewStates holds one state per page position (set before the pages are built) and
 * saveViewStates returns them in the same form.
 */
class DocShowcaseDetailPageAdapter(
    private val fragmentManager: FragmentManager,
    private val featuredDocPath: String,
    private val carousels: List<Carousel>
) : PagerAdapter() {

    private var mListener: ((Thumb, View) -> Unit)? = null
    /**
     * Featured views now attached, by page position, so saveViewStates can read their current
     * state.
     */
    private val mFeaturedPages = mutableMapOf<Int, DocShowcaseFeaturedPageView>()

    var mViewStates: List<DocShowcaseFeaturedPageView.State> = listOf()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as? View ?: return

        // The featured page's state is kept before its view goes away.
        if (view is DocShowcaseFeaturedPageView) {
            // This runs before the view leaves the map, so the departing page's current state is
            // captured. Afterwards only its older stored state would remain.
            mViewStates = saveViewStates()
            mFeaturedPages.remove(position)
        }
        container.removeView(view)
    }

    override fun getCount(): Int {
        // One page per carousel, and the doc info page counts as one.
        return carousels.size
    }

    /**
     * Untitled carousels are named by their 1-based position, so position 0 gives "Page 1".
     */
    override fun getPageTitle(position: Int): CharSequence? =
        carousels[position].title ?: "Page ${position + 1}"

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val carousel = carousels[position]

        if (carousel == Carousel.docInfoPage) {
            return DocShowcaseFeaturedPageView(container.context, fragmentManager).apply {
                // Null when no state was ever kept for this position.
                mSavedState = mViewStates.getOrNull(position)
                // The adapter's listener is read when a thumb is tapped, so one set after the page
                // is built is still used.
                setOnThumbListener { thumb, view -> this@DocShowcaseDetailPageAdapter.mListener?.invoke(thumb, view) }
                loadFeaturedDoc(featuredDocPath)
                // Stored by position so saveViewStates and destroyItem can find this view again.
                mFeaturedPages[position] = this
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

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
        mListener = listener
    }

    /**
     * Pages without a featured view on screen keep the state they were given.
     */
    fun saveViewStates(): List<DocShowcaseFeaturedPageView.State> =
        List(carousels.size) { position ->
            mFeaturedPages[position]?.saveViewStates()
                ?: mViewStates.getOrNull(position)
                ?: DocShowcaseFeaturedPageView.State()
        }
}
