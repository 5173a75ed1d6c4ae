/*
 * Shows a film page. The fragment reads a page path from its arguments, fetches the film's info
 * over RPC, and fills in the poster, titles and credit text. It then fills a pager with carousels
 * built from the info's videos plus separately fetched extras and news. Loading starts when the
 * view is created, or, on first creation with an enter transition, when that transition ends
 * through the listener added in onAttach. prepareView must set mThumbPath before loadThumbData can
 * fetch anything.
 */
package org.alriria.android.tv.mobile.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.transition.Transition
import com.bumptech.glide.Glide
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.alriria.android.tv.mobile.adapter.DocShowcaseFilmPageAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseFilmBinding
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.DocShowcaseFilmInfo
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb

class DocshowcaseFilmFragment : SeriesFragment() {
    /**
     * Page path taken from the arguments; while it is null, loadThumbData fetches nothing.
     */
    private var mThumbPath: String? = null
    /**
     * Becomes true after the first prepareView, so a recreated view loads at once instead of
     * waiting for a transition that will not end again.
     */
    private var mViewPrepared = false
    private lateinit var binding: FragDocshowcaseFilmBinding



    private suspend fun buildCarousels(
        seriesInfo: DocShowcaseFilmInfo
    ): List<Carousel> {
        // Without an id, an async that returns an empty list fills in, so both awaits below work
        // the same way.
        val deferredExtrasList =
            seriesInfo.data?.id?.let { RPC.extrasList(it, 0) }
                ?: GlobalScope.async { emptyList<Thumb>() }

        val deferredNewsList =
            seriesInfo.data?.id?.let { RPC.newsList(it, 0) }
                ?: GlobalScope.async { emptyList<Thumb>() }
        // This sets the title on the shared docFilmInfoPage object itself, so every holder of that
        // object sees the new title.
        Carousel.docFilmInfoPage.apply { title = getString(R.string.film) }

        // The info page is always kept, while the videos, extras and news carousels are dropped
        // when their data is null or empty. For example, no extras and no news leaves two
        // carousels.
        val carousels = listOf( Carousel.docFilmInfoPage,
            Carousel(
                "videos",
                getString(R.string.videos),
                Carousel.TemplateType.EPISODES_CAROUSEL.template,
                seriesInfo.videos),
            Carousel(
                "extras",
                getString(R.string.extras),
                Carousel.TemplateType.EPISODES_CAROUSEL.template,
                deferredExtrasList.await()),
            Carousel(
                "news",
                getString(R.string.news),
                Carousel.TemplateType.EPISODES_CAROUSEL.template,
                deferredNewsList.await())
        ).filter { carousel ->
             carousel == Carousel.docFilmInfoPage || (carousel.data?.size ?: 0) > 0
            }
        // Momentum is turned off on each kept carousel, including the shared info page object.
        carousels.forEach { carousel -> carousel.disabledMomentum = true }

        return carousels
    }

    private fun prepareView() {
        // get passed in arguments
        arguments?.getString(KEY_THUMB_PATH)?.let {
            mThumbPath = it
        }

        // A recycled bitmap cannot be drawn, so it is skipped and the placeholder keeps its
        // current image.
        arguments?.getParcelable<Bitmap>(KEY_POSTER_BITMAP)?.let { posterBitmap ->
            if (!posterBitmap.isRecycled)
                binding.seriesPosterPlaceholder.setImageBitmap(posterBitmap)
        }

        arguments?.getString(KEY_POSTER_TRANSITION_NAME)?.let {
            binding.seriesPosterPlaceholder.transitionName = it
        }

        // The pager stays hidden until loadThumbData sets its adapter and fades it in.
        binding.pager.alpha = 0.0f

        // On first creation with an enter transition, loading waits for onTransitionEnd. On later
        // view creations mViewPrepared is already true, so loading starts here.
        if (enterTransition == null || mViewPrepared) {
            // here the enter transition is not present
            // so we can load the data right away
            loadThumbData(0)
        }
        mViewPrepared = true
    }



    /**
     * Nothing is shown when the response lacks info or data. The poster is loaded only when a
     * "2x3" cropped preview exists.
     */
    fun loadThumbData(season: Int) {
        binding.loader.load {
            mThumbPath?.let { thumbPath ->
                val docshowcase = RPC.docShowcaseFilmInfo(thumbPath).await()

                docshowcase.info?.let { seriesInfo ->
                    seriesInfo.data?.let { data ->
                        mThumb = data
                        binding.seriesPoster.let { posterView ->
                            posterView.contentDescription = data.title
                            mThumb?.croppedPreviewImages?.get("2x3")?.let {
                                Glide.with(this@DocshowcaseFilmFragment)
                                    .load(App.authUrl(it))
                                    .into(posterView)
                            }
                        }
                        binding.toolbarText.text = data.title
                        binding.seriesName.text = data.title
                        binding.filmBy.text = seriesInfo.filmBy
                        // Suspends until both the extras and the news requests have completed.
                        val carousels = buildCarousels(seriesInfo)

                        binding.pager.run {
                            OverScrollDecoratorHelper.setUpOverScroll(this)
                            pageMargin = App.convertDipToPixels(30f).toInt()
                            adapter = DocShowcaseFilmPageAdapter(
                                seriesInfo,
                                carousels
                            ).apply {
                                // Thumb taps in the pages are forwarded to mListener, if one is
                                // set.
                                setOnThumbListener { thumb, view ->
                                    mListener?.invoke(thumb, view)
                                }
                            }
                            // Fades the pager from transparent to opaque over 300 ms. Alpha is
                            // then set to 1 because prepareView left it at 0, and the view must
                            // stay visible after the animation.
                            AlphaAnimation(0.0f, 1.0f).apply {
                                interpolator = DecelerateInterpolator()
                                duration = 300
                                this@run.animation = this
                            }.start()
                            alpha = 1.0f
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener is added only if enterTransition is already a Transition when the fragment
     * attaches. Otherwise prepareView starts the load itself.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Wait for the transitionEnd of the enter transition before loading the data
        (enterTransition as? Transition)?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                loadThumbData(0)
            }
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before prepareView, which reads and writes its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_docshowcase_film, container, false)
        prepareView()
        return binding.root
    }

    override fun getToolbar(): Toolbar = binding.toolbar
    /**
     * Any film page counts as the same stack entry, whichever film it shows.
     */
    override fun isSame(other: StackFragment): Boolean = other is DocshowcaseFilmFragment

    companion object {
        private val TAG: String = DocshowcaseFilmFragment::class.java.simpleName
        /**
         * Argument key of the film's page path, read into mThumbPath by prepareView.
         */
        const val KEY_THUMB_PATH = "KEY_THUMB_URL"

        /**
         * Hands the thumb to RPC.cacheSeriesInfo, then builds the fragment from its path. A null
         * path is replaced with an empty string.
         */
        fun newInstance(thumb: Thumb): DocshowcaseFilmFragment {
            RPC.cacheSeriesInfo(thumb)
            return newInstance(thumb.path ?: "")
        }

        /**
         * Stores the path under KEY_THUMB_PATH, where prepareView reads it back with getString.
         */
        fun newInstance(path: String): DocshowcaseFilmFragment {
            return DocshowcaseFilmFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_THUMB_PATH, path)
                }
            }
        }
    }
}
