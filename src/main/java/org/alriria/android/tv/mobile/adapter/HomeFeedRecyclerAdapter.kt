package org.alriria.android.tv.mobile.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.HomeFeed
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.CarouselPresenter
import org.alriria.android.tv.mobile.presenter.EpisodeThumbPresenter
import org.alriria.android.tv.mobile.presenter.FlexCarouselPresenter
import org.alriria.android.tv.mobile.presenter.FullWideThumbPresenter
import org.alriria.android.tv.mobile.presenter.HorizontalCarouselPresenter
import org.alriria.android.tv.mobile.presenter.LaunchSpecialThumbPresenter
import org.alriria.android.tv.mobile.presenter.SeriesInfoThumbPresenter
import org.alriria.android.tv.mobile.presenter.TallPosterThumbPresenter

/**
 * One row per feed, drawn by the carousel presenter its template calls for. The scroll state of
 * each row's carousel is kept by feed position, so a row shows where it was left when it is bound
 * again, and the states can be handed to the next adapter (saveViewStates / setCarouselStates).
 */
class HomeFeedRecyclerAdapter(
    private val feeds: List<HomeFeed>,
    private val listener: (Thumb, View) -> Unit
) : RecyclerView.Adapter<HomeFeedRecyclerAdapter.ViewHolder>() {

    class ViewHolder(view: View, val presenter: CarouselPresenter) : RecyclerView.ViewHolder(view) {
        var feedPosition = RecyclerView.NO_POSITION
        val carouselList: RecyclerView? get() = itemView.findViewById(R.id.carousel_list)
    }

    /**
     * One presenter per template, so the rows of a template share its pool of thumb views.
     */
    private val presenters = mutableMapOf<HomeFeed.FeedType, CarouselPresenter>()
    /**
     * Layout manager state by feed position. It outlives holders, so it survives rebinding and
     * recycling.
     */
    private val carouselStates = mutableMapOf<Int, Parcelable>()
    /**
     * Holders that are showing a feed now. saveViewStates collects their current state first.
     */
    private val boundHolders = mutableSetOf<ViewHolder>()

    private fun presenterFor(type: HomeFeed.FeedType): CarouselPresenter = presenters.getOrPut(type) {
        when (type) {
            HomeFeed.FeedType.FEATURED_SERIES_WIDE -> HorizontalCarouselPresenter(FullWideThumbPresenter())
            HomeFeed.FeedType.FEATURED_SERIES_MOSAIC -> FlexCarouselPresenter(TallPosterThumbPresenter())
            HomeFeed.FeedType.DOCS_CAROUSEL -> HorizontalCarouselPresenter(SeriesInfoThumbPresenter())
            HomeFeed.FeedType.FILMS_CAROUSEL -> HorizontalCarouselPresenter(TallPosterThumbPresenter())
            HomeFeed.FeedType.LAUNCH_SPECIAL -> FlexCarouselPresenter(LaunchSpecialThumbPresenter())
            // An unknown template is drawn as a plain carousel of episode thumbs.
            HomeFeed.FeedType.SERIES_CAROUSEL, HomeFeed.FeedType.UNKNOWN -> HorizontalCarouselPresenter(EpisodeThumbPresenter())
        }.apply {
            // Taps reported without a view are dropped, because the listener needs one.
            setOnThumbListener { thumb, view -> view?.let { listener(thumb, it) } }
        }
    }

    override fun getItemCount(): Int = feeds.size

    /**
     * The template's enum ordinal is the view type, and onCreateViewHolder maps it back through
     * values().
     */
    override fun getItemViewType(position: Int): Int = feeds[position].enumerateTemplateType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder is built for one template and keeps that presenter for life.
        val presenter = presenterFor(HomeFeed.FeedType.values()[viewType])
        val view = LayoutInflater.from(parent.context).inflate(presenter.viewResourceId, parent, false)
        presenter.onCreate(view)
        return ViewHolder(view, presenter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A holder bound again keeps the state of the feed it showed before.
        saveState(holder)
        val feed = feeds[position]
        holder.presenter.onBind(Carousel(feed.id, feed.title, feed.template, feed.data), holder.itemView)
        // This is set after saveState, which still needs the old position to store the outgoing
        // feed's state.
        holder.feedPosition = position
        boundHolders.add(holder)

        holder.carouselList?.layoutManager?.let { layoutManager ->
            val state = carouselStates[position]
            // Without a saved state the list goes back to the start. Otherwise a reused holder
            // would keep the previous feed's scroll.
            if (state != null) layoutManager.onRestoreInstanceState(state) else layoutManager.scrollToPosition(0)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        saveState(holder)
        boundHolders.remove(holder)
        // The holder now shows nothing, so a later saveState on it does nothing.
        holder.feedPosition = RecyclerView.NO_POSITION
    }

    private fun saveState(holder: ViewHolder) {
        if (holder.feedPosition == RecyclerView.NO_POSITION) return
        holder.carouselList?.layoutManager?.onSaveInstanceState()?.let {
            carouselStates[holder.feedPosition] = it
        }
    }

    /**
     * States are given by feed position, as saveViewStates returns them.
     */
    fun setCarouselStates(states: List<Parcelable?>) {
        // A null entry leaves any state already held for that position.
        states.forEachIndexed { position, state ->
            state?.let { carouselStates[position] = it }
        }
    }

    /**
     * The list is positional, so it stops at the first feed whose carousel was never laid out.
     */
    fun saveViewStates(): List<Parcelable> {
        // Holders on screen are saved first, so the result has their current scroll and not what
        // was stored at their last bind.
        boundHolders.forEach { saveState(it) }
        val states = mutableListOf<Parcelable>()
        // For example, states for positions 0, 1 and 3 give a list of two, and position 3's state
        // is left out.
        for (position in feeds.indices) {
            states.add(carouselStates[position] ?: break)
        }
        return states
    }
}
