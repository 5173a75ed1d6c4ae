/*
 * Shows a single original film: the poster bitmap and transition name passed in the arguments
 * appear at once, then the episode info is fetched by thumb id and fills in the poster, titles,
 * description and a one-item episodes carousel. The fetch runs from onCreateView, or, when an
 * enter transition is set, from the transition-end listener added in onAttach, so the animation
 * finishes before the content changes. Taps on the play button and on the carousel both go to the
 * inherited listener along with the loaded episode.
 */
package org.alriria.android.tv.mobile.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.transition.Transition

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBinding
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.view.CarouselPageView

class OriginalFilmFragment : SeriesFragment() {

    /**
     * Read from the arguments in prepareView; while it is null, loadThumbData returns without
     * fetching.
     */
    private var mThumbId: String? = null
    /**
     * False only until the first prepareView; on later view creations it makes the load run at
     * once instead of waiting for a transition that has already played.
     */
    private var mViewPrepared: Boolean = false

    /**
     * Inflated in onCreateView before prepareView runs, so getToolbar and every view access must
     * come after that.
     */
    private lateinit var binding: FragOriginalFilmBinding

    override fun getToolbar(): Toolbar = binding.toolbar

    private fun prepareView() {

        arguments?.getString(KEY_THUMB_ID)?.let {
            mThumbId = it
        }

        arguments?.getParcelable<Bitmap>(KEY_POSTER_BITMAP)?.let {
            // A recycled bitmap can't be drawn, so it is skipped and the placeholder stays empty
            // until the fetched poster arrives.
            if (!it.isRecycled) {
                binding.filmPosterPlaceholder.setImageBitmap(it)
            }
        }

        arguments?.getString(KEY_POSTER_TRANSITION_NAME)?.let {
            // Giving the placeholder the name the opening screen used lets the shared-element
            // transition animate the poster into it.
            binding.filmPosterPlaceholder.transitionName = it
        }

        // Does nothing until loadThumbData has stored an episode in mThumb.
        binding.playButton.setOnClickListener { v ->
            mThumb?.let { thumb ->
                mListener?.invoke(thumb, v)
            }
        }

        // With an enter transition, the first load waits for the transition to end
        if (enterTransition == null || mViewPrepared) {
            loadThumbData()
        }

        mViewPrepared = true
    }

    /**
     * Inside the loader block the RPC result is awaited; a missing id or a response without an
     * episode ends the block and leaves the views unchanged. Each completed call adds a carousel
     * view to filmContent.
     */
    fun loadThumbData(season: Int = 0) {
        binding.loader.load {
            val thumbId = mThumbId ?: return@load

            val originalFilm = RPC.episodeInfo(thumbId).await()
            val episode = originalFilm.episode ?: return@load

            // Stored so the play button, which reads mThumb only when clicked, now has an episode
            // to pass.
            mThumb = episode

            // Only the 2x3 crop is used; its URL goes through App.authUrl before Glide loads it
            // into filmPoster.
            mThumb?.croppedPreviewImages?.get("2x3")?.let {
                Glide.with(this@OriginalFilmFragment).load(App.authUrl(it)).into(binding.filmPoster)
            }

            binding.toolbarText.text = episode.title
            binding.filmName.text = episode.title
            binding.filmDesc.text = episode.description

            // Skipped when the fragment has no context, for example after it is detached.
            context?.let { context ->
                val episodesView = CarouselPageView(context)
                // The carousel holds just this one episode, under the videos title.
                episodesView.applyCarousel(Carousel(
                    "videos",
                    getString(R.string.videos),
                    Carousel.TemplateType.EPISODES_CAROUSEL.template,
                    listOf(episode),
                ))
                episodesView.setOnThumbListener { thumb, v ->
                    mListener?.invoke(thumb, v)
                }
                binding.filmContent.addView(episodesView)
            }
        }
    }

    companion object {
        private val TAG = OriginalFilmFragment::class.java.simpleName

        const val KEY_THUMB_ID = "KEY_THUMB_ID"

        /**
         * Caches the thumb's series info with RPC, then creates the fragment from the thumb's id.
         */
        fun newInstance(thumb: Thumb): OriginalFilmFragment {
            RPC.cacheSeriesInfo(thumb)
            return newInstance(thumb.id.orEmpty())
        }

        fun newInstance(id: String): OriginalFilmFragment {
            val f = OriginalFilmFragment()
            val args = Bundle()
            // Stored as a Serializable; because it is a String, prepareView reads it back with
            // getString.
            args.putSerializable(KEY_THUMB_ID, id)
            f.arguments = args
            return f
        }
    }

    /**
     * The listener is added only when the enter transition is an androidx Transition; its end runs
     * the first load that prepareView deferred.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (enterTransition as? Transition)?.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    loadThumbData()
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_original_film, container, false)

        prepareView()

        return binding.root
    }

    /**
     * Any other OriginalFilmFragment counts as the same, whatever thumb id it holds.
     */
    override fun isSame(other: StackFragment): Boolean {
        return other is OriginalFilmFragment
    }

}
