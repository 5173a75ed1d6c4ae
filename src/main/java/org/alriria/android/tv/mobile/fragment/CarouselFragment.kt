/*
 * Hosts a RecyclerView whose layout is chosen from attributes on the fragment's XML tag. onInflate
 * records the custom flex_direction and the android orientation attribute before onCreateView
 * inflates the layout and hands it to setupListLayout. When flex_direction is present it wins and
 * gives a wrapping flexbox layout. Otherwise the raw orientation value picks a vertical or a
 * horizontal linear list, each with overscroll decoration.
 */
package org.alriria.android.tv.mobile.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.view.MomentumBounceScroll

class CarouselFragment : Fragment() {
    private var mFlexDirection: String? = null
    private var mOrientation: String? = null

    /**
     * This runs only when the fragment is declared in a layout file. When the fragment is created
     * in code, both fields stay null and the list ends up horizontal.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        mFlexDirection = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "flex_direction")
        mOrientation = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.frag_carousel, container, false)
        setupListLayout(view)

        return view
    }

    private fun setupListLayout(view: View?) {
        val manager: RecyclerView.LayoutManager
        val recyclerView = view?.findViewById<RecyclerView>(R.id.carousel_list)

        val flexDirection = mFlexDirection
        if (flexDirection != null) {
            // "row" maps to FlexDirection.ROW; every other value, including "column", maps to FlexDirection.COLUMN.
            manager = FlexboxLayoutManager(context, when (flexDirection) {
                "row" -> FlexDirection.ROW
                else -> FlexDirection.COLUMN
            }, FlexWrap.WRAP)

            recyclerView?.layoutManager = manager
        } else if (mOrientation == "1") {
            manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView?.layoutManager = manager
            recyclerView.let { OverScrollDecoratorHelper.setUpOverScroll(it, OverScrollDecoratorHelper.ORIENTATION_VERTICAL) }
        } else {
            // The horizontal list gets the overscroll decor wrapped by MomentumBounceScroll.
            // Nested scrolling is turned off so its scrolls are not dispatched to an enclosing
            // scrolling parent.
            manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView?.layoutManager = manager
            val decor = recyclerView.let { it -> OverScrollDecoratorHelper.setUpOverScroll(it, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL) }
            MomentumBounceScroll(recyclerView, decor!!, RecyclerView.HORIZONTAL)

            recyclerView?.isNestedScrollingEnabled = false
        }
    }

    companion object {
        private val TAG = CarouselFragment::class.java.simpleName
    }
}
