/*
 * Builds a search screen whose toolbar SearchView resolves its searchable configuration from
 * RootActivity's component name, so submitted queries go where that configuration sends them.
 * Results arrive through performSearch, which runs an RPC search inside the binding's loader,
 * wraps the returned thumbs in a Carousel, and shows them in a CarouselPageView created during
 * onCreateView. Taps on carousel thumbs are forwarded to the listener stored by
 * setOnThumbListener. performSearch must come after onCreateView, because it reads the lateinit
 * binding.
 */
package org.alriria.android.tv.mobile.app

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.app.databinding.FragmentSearchBinding
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.StackFragment
import org.alriria.android.tv.mobile.view.CarouselPageView

class SearchFragment : Fragment(), StackFragment {
  companion object {
    private val TAG = SearchFragment::class.java.simpleName
  }

  override val isBackButtonDisabled = true

  lateinit var binding: FragmentSearchBinding

  /**
   * Any two SearchFragment instances count as the same, whatever their state.
   */
  override fun isSame(other: StackFragment) = other is SearchFragment

  override fun getToolbar() = view?.findViewById<Toolbar>(R.id.toolbar)

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.search_menu, menu)
    val searchManager =
        context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
    val searchView = menu.findItem(R.id.search).actionView as SearchView
    searchView.setSearchableInfo(searchManager.getSearchableInfo(RootActivity.instance?.componentName))

    // Keeps the query field expanded instead of collapsing to an icon.
    searchView.setIconifiedByDefault(false)
    searchView.isSubmitButtonEnabled = true
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
    // Without this, onCreateOptionsMenu is never called and the SearchView never appears.
    setHasOptionsMenu(true)
    setupCarousel(binding.root)
    return binding.root
  }

  /**
   * Stays null until setupCarousel runs from onCreateView, so calls made through it do nothing
   * before then.
   */
  var carouselView: CarouselPageView? = null

  private fun setupCarousel(view: View) {
    carouselView = CarouselPageView(context!!)
    binding.searchContent.addView(carouselView)
    // mListener is read at tap time, so a listener set after setup still receives taps.
    carouselView?.setOnThumbListener { thumb, view ->
      mListener?.invoke(thumb, view)
    }
  }

  fun performSearch(query: String) {
    binding.loader.load {
      val thumbs = RPC.search(query).await()
      val carousel = Carousel(null, null, null, thumbs)
      // The carousel and visibility changes are posted to the main dispatcher.
      GlobalScope.launch(Dispatchers.Main) {
        carouselView?.applyCarousel(carousel)
        // With zero thumbs the results container is hidden and searchText is shown instead, and
        // any non-empty result swaps them back.
        if (thumbs.size == 0) {
          binding.searchContent.visibility = View.GONE
          binding.searchText.visibility = View.VISIBLE
        } else {
          binding.searchContent.visibility = View.VISIBLE
          binding.searchText.visibility = View.GONE
        }
      }
    }
  }


  /**
   * While null, thumb taps are silently dropped.
   */
  private var mListener: ((Thumb, View) -> Unit)? = null

  override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
    mListener = listener
  }
}
