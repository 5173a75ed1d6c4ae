/*
 * Shows an episode's details in a view pager, with optional call-to-action and button panels
 * hosted as child fragments. newInstance stores only an id in the arguments, and onCreateView
 * reads it inside the loader block. That block either uses a downloaded thumb or fetches the
 * episode info and its clips from RPC. Both paths end in setCarousels, which sets the pager
 * adapter and then loads the CTA and button panels. Those steps look up views through the
 * fragment's view, so they do nothing when the view is null.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.alriria.android.tv.mobile.adapter.SeriesDetailPageAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.LoaderView

class EpisodeDetailsFragment : Fragment() {

    companion object {
        private val TAG: String = EpisodeDetailsFragment::class.java.simpleName
        private const val KEY_THUMB_ID: String = "ID"
        /**
         * Passes the whole thumb to RPC.cacheEpisodeInfo before building the fragment, since the
         * fragment itself keeps only the id.
         */
        fun newInstance(thumb: Thumb): EpisodeDetailsFragment {
            RPC.cacheEpisodeInfo(thumb, null)
            return newInstance(thumb.id ?: "")
        }

        fun newInstance(id: String): EpisodeDetailsFragment {
            val args = Bundle()
            // The id is stored with putSerializable but read back with getString; this works
            // because the value is a String.
            args.putSerializable(KEY_THUMB_ID, id)

            val fragment = EpisodeDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Linear scan that stops at the first item whose type matches; an empty list gives false.
     */
    private fun hasCtaType(data: List<Thumb.CtaItem>, type: String): Boolean {
        for (item in data) {
            if(item.type == type) return true;
        }
        return false
    }

    private fun loadButtons(thumb: Thumb){
        view?.findViewById<FrameLayout>(R.id.episode_buttons_view)?.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putSerializable(EpisodeButtonsFragment.EPISODE_THUMB, thumb)
        val frg = EpisodeButtonsFragment()
        frg.arguments = bundle
        val ft = childFragmentManager.beginTransaction()
        // replace rather than add, so calling this again swaps the buttons fragment instead of
        // stacking a second one.
        ft.replace(R.id.episode_buttons_view, frg)
        ft.commit()
    }
    private fun loadCtas(callToAction: List<Thumb.CtaItem>) {
        val ctaView = view?.findViewById<FrameLayout>(R.id.episode_cta_view) ?: return
        // Only a "bar" item brings in the CTA fragment, and that fragment receives the whole list,
        // not just the bar items.
        if (hasCtaType(callToAction, "bar")) {
            ctaView.visibility = View.VISIBLE
            val frg = EpisodeBarCtaFragment()
            frg.SetCtas(callToAction)
            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.episode_cta_view, frg)
            ft.commit()
        } else {
            // INVISIBLE, unlike GONE, keeps the container's space in the layout.
            ctaView.visibility = View.INVISIBLE
        }
    }
    private fun setCarousels(thumb: Thumb, carousels: List<Carousel>){
        val pager = view?.findViewById<ViewPager?>(R.id.pager_view)
        // A 30 dp gap between pages, converted to pixels for the current screen density.
        pager?.pageMargin = App.convertDipToPixels(30f).toInt()
        pager?.adapter = SeriesDetailPageAdapter(thumb, carousels)
        if (thumb.callToAction != null) {
            loadCtas(thumb.callToAction)
        }
        // Buttons load on every call, whether or not the thumb has CTAs.
        loadButtons(thumb)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_episode_detail, container, false)
        val loaderView = view.findViewById<LoaderView>(R.id.loader);
        loaderView.load {
            // Without an id, the block returns and nothing is shown.
            val id = arguments?.getString(KEY_THUMB_ID)?: return@load
            val download = DownloadsViewModel.getInstance().getDownload(id)
            // A download with a thumb skips the network and shows only the about page.
            if( download?.thumb != null) {
                setCarousels(download.thumb, listOf(Carousel.aboutPage))
                return@load
            }

            val episodeInfo = RPC.episodeInfo(id).await()
            val episode = episodeInfo.episode
            // When the episode has no id, an already-empty deferred stands in, so the await below
            // has the same type on both branches.
            val extrasDeferred = if( episode.id != null ) RPC.clipsList(episode.id ?: "", 0)
            else GlobalScope.async { emptyList<Thumb>() }
            // aboutPage is a shared object, so setting its title here changes it for every user of
            // it.
            Carousel.aboutPage.title = getString(R.string.about)

            val extras = Carousel("extras", getString(R.string.extras), Carousel.TemplateType.EPISODES_CAROUSEL.template, extrasDeferred.await())
            // The about page is always kept, and extras only if it has data; for example, zero
            // clips gives just [aboutPage].
            val carousels = listOf(Carousel.aboutPage, extras).filter { it == Carousel.aboutPage || (it.data?.size ?: 0) > 0 }
            setCarousels(episode, carousels)
        }
        return view
    }
}
