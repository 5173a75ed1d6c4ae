/*
 * Shows a series detail screen, taking a thumb id and an optional poster bitmap and transition
 * name from its arguments. It fetches series info through RPC, fills the poster, title and
 * description, and fades them in. It then builds up to four carousels (episodes, trailers, extras,
 * news) and hands them to a paged adapter. Loading starts in prepareView when there is no enter
 * transition or the view was already prepared; otherwise it starts when the enter transition
 * registered in onAttach ends. Series with several seasons get a season/campaign picker, whose
 * result returns through onActivityResult and reloads with the chosen season and campaign.
 */
package org.alriria.android.tv.mobile.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.Transition

import com.bumptech.glide.Glide
import com.livefront.bridge.Bridge

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.alriria.android.tv.mobile.adapter.SeriesDetailPageAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.databinding.FragSeriesBinding
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Carousel.TemplateType
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItem
import org.alriria.android.tv.mobile.presenter.PickerPresenter

/**
 * Series.
 */
open class SeriesFragment : Fragment(), StackFragment {
    /**
     * Receives thumb clicks forwarded from the page adapter; while null, those clicks are ignored.
     */
    protected var mListener: ((Thumb, View) -> Unit)? = null
    /**
     * Holds the picker opened most recently; onActivityResult reads its result and hides it.
     */
    protected var mPickerPresenter: PickerPresenter? = null
    /**
     * Meta data.
     */
    protected var mThumb: Thumb? = null
    /**
     * Thumb id.
     */
    private var mThumbId: String? = null
    /**
     * Data binding object.
     */
    private var binding: FragSeriesBinding? = null
    /**
     * Flag indicates view has been prepared.
     */
    private var mViewPrepared = false
    /**
     * User selected campaign.
     */
    private var mSelectedCampaignId: String = ""

    /**
     * Only stored here; it is invoked through the adapter's click forwarding once loadThumbData
     * has built the pages.
     */
    override fun setOnThumbListener(listener: (thumb: Thumb, image: View) -> Unit) {
        mListener = listener
    }

    /**
     * @access private
     */
    private suspend fun buildCarousels(thumb: Thumb, season: Int, campaign: String): List<Carousel> {
        // Without an id, each source becomes an already-finished empty list, so every carousel is
        // filtered out and the result is empty.
        val id = thumb.id
        // All four deferreds are obtained before the first await, and they are then awaited in the
        // order episodes, trailers, extras, news.
        val deferredEpisodes = if (id != null) RPC.episodesList(id, season, campaign) else GlobalScope.async { listOf<Thumb>() }
        val deferredTrailers = if (id != null) RPC.clipsList(id, season) else GlobalScope.async { listOf<Thumb>() }
        // Extras and news are requested with 0 and do not follow the selected season.
        val deferredExtras = if (id != null) RPC.extrasList(id, 0) else GlobalScope.async { listOf<Thumb>() }
        val deferredNewsList = if (id != null) RPC.newsList(id, 0) else GlobalScope.async { listOf<Thumb>() }
        var carousels = ArrayList<Carousel>()
        // Only the first item can get the season selector, and only when the series has more than
        // one season and that item is an episode or clip; for example, season 3 shows it, while a
        // null season counts as 1 and shows none.
        deferredEpisodes.await().let { it ->
            it.mapIndexed { index, episode ->
                if (index == 0) {
                    if ((thumb.season ?: 1) > 1) {
                        if (episode.enumerateDataType() == Thumb.DataType.EPISODE || episode.enumerateDataType() == Thumb.DataType.CLIP) {
                            episode.seasonSelectorVisible = true
                        }
                    }
                }
                // Every episode is labelled with the campaign title, which is empty for an empty
                // or unknown code.
                episode.selectedCampaign = getCampaignTitle(campaign)
                // The selected campaign is recorded only inside this map, so an empty episode list
                // leaves the previous value in place.
                mSelectedCampaignId = campaign
                episode
            }
        }.also {
            carousels.add(Carousel("episodes", getString(R.string.episodes), TemplateType.EPISODES_CAROUSEL.template, it))
        }
        deferredTrailers.await().let { it ->
            it.mapIndexed {index, clip ->
                if (index == 0) {
                    if ((thumb.season ?: 1) > 1) {
                        if (clip.enumerateDataType() == Thumb.DataType.EPISODE || clip.enumerateDataType() == Thumb.DataType.CLIP) {
                            clip.seasonSelectorVisible = true
                        }
                    }
                }
                // A season of 0 means none was chosen, and each clip keeps its own season.
                if (season > 0) {
                    clip.season = season
                }
                clip
            }
        }.also {
            carousels.add(Carousel("trailers", getString(R.string.trailers), TemplateType.EPISODES_CAROUSEL.template, it))
        }
        deferredExtras.await().also {
            carousels.add(Carousel("extras", getString(R.string.extras), TemplateType.EPISODES_CAROUSEL.template, it))
        }
        deferredNewsList.await().also {
            carousels.add(Carousel("news", getString(R.string.news), TemplateType.EPISODES_CAROUSEL.template, it))
        }
        // Drops carousels whose data is null or empty and keeps the order of the rest.
        carousels = carousels.filter { (it.data?.size ?: 0) > 0 } as ArrayList<Carousel>
        // Applied to each surviving carousel before it reaches the adapter.
        carousels.forEach { it.disabledMomentum = true }
        return carousels
    }

    /**
     * Maps a campaign code to its localized title; any other code, including "", yields an empty
     * string.
     */
    private fun getCampaignTitle(id: String): String {
        when (id) {
            "hr" -> return getString(R.string.tv_2_0_9f632598_hr_tc)
            "vm" -> return getString(R.string.tv_2_0_9f632598_vm_tc)
            "aps" -> return getString(R.string.tv_2_0_9f632598_aps_tc)
            "dfw" -> return getString(R.string.tv_2_0_9f632598_dfw_tc)
            "cchr" -> return getString(R.string.tv_2_0_9f632598_cchr_tc)
            "twth" -> return getString(R.string.tv_2_0_9f632598_twth_tc)
        }
        return ""
    }

    /**
     * Load JSON.
     *
     * @access private
     */
    private fun loadThumbData(season: Int, campaign: String) {
        binding?.also { binding ->
            binding.loader.load {
                // With no id in the arguments, the loader block ends without fetching anything.
                val id = mThumbId ?: return@load
                RPC.seriesInfo(id).await().also {
                    mThumb = it
                    binding.seriesPoster.contentDescription = it.title
                    // Tablets use the 16x9 crop and phones the 2x3 crop; if the activity instance
                    // is missing, the phone crop is used.
                    val key =  if  (RootActivity.instance?.resources?.getBoolean(R.bool.isTablet) ?: false) "16x9" else "2x3"
                    // If no image exists for that key, the poster view is left unchanged and the
                    // placeholder bitmap set in prepareView stays visible.
                    it.croppedPreviewImages?.get(key)?.also { imageUrl ->
                        Glide.with(this@SeriesFragment)
                        .load(App.authUrl(imageUrl))
                        .into(binding.seriesPoster)
                    }
                    // A season of 0 means the series default. On the first load (0, "") a series
                    // reporting season 4 uses 4, while a picker choice of 2 uses 2.
                    val season = when (season) {
                        0 -> it.season ?: 0
                        else -> {
                            season
                        }
                    }
                    binding.toolbarText.text = it.title
                    binding.seriesName?.text = it.title
                    binding.seriesDesc?.text = it.description
                    // animation
                    val toolbarAnimator = ObjectAnimator.ofFloat(binding.toolbarText, "alpha", 0f, 1f).setDuration(300)
                    val nameAnimator = ObjectAnimator.ofFloat(binding.seriesName, "alpha", 0f, 1f).setDuration(300)
                    val descAnimator = ObjectAnimator.ofFloat(binding.seriesDesc, "alpha", 0f, 1f).setDuration(300)
                    // The pager starts at alpha 0 (set in prepareView) and fades in after a 300 ms
                    // delay, once the text fade-ins have finished.
                    ObjectAnimator.ofFloat(binding.pager, "alpha", 0f, 1f).apply {
                        duration = 300
                        startDelay = 300
                    }.also { objectAnimator ->
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(toolbarAnimator, nameAnimator, descAnimator, objectAnimator)
                        animatorSet.start()
                    }
                    // Inside run, `it` is the series thumb and `this` is the carousel list that
                    // was built.
                    buildCarousels(it, season, campaign).run {
                        val pager = binding.pager
                        OverScrollDecoratorHelper.setUpOverScroll(pager)
                        // Keeps a 30 dp gap between pages.
                        pager.pageMargin = App.convertDipToPixels(30f).toInt()
                        val adapter = SeriesDetailPageAdapter(it, this)
                        // Looks up mListener at click time, so a listener set after loading still
                        // receives clicks.
                        adapter.setOnThumbListener { thumb, image -> mListener?.invoke(thumb, image) }
                        // The picker is wired only when the series reports more than one season.
                        if ((it.season ?: 1) > 1) {
                            adapter.setOnSelectClickListener { season ->
                                val items = ArrayList<PickerItem>()
                                // Series in this category get extra header rows and a campaign
                                // section around the season rows.
                                val voicesForHumanityOnly: Boolean = it.HasCategory("voices-for-humanity")
                                if (voicesForHumanityOnly) {
                                    // A row with an empty label followed by a header row; both use
                                    // number 0 and false flags, unlike the choice rows.
                                    items.add(PickerItem(0, "", "", false, false))
                                    val label = getString(R.string.tv_2_0_9f632598_by_season_tc)
                                    items.add(PickerItem(0, "", label, false, false))
                                }
                                // Builds one row per season from 1 to the series season count; for
                                // example, 3 gives rows for seasons 1, 2 and 3.
                                val last = mThumb?.season ?: 1
                                for (i in 1..last) {
                                    // A season row is marked only when no campaign is selected, so
                                    // choosing a campaign clears the season mark.
                                    val match = season == i
                                            && mSelectedCampaignId == ""
                                    val value = getString(R.string.season_number, i)
                                    items.add(PickerItem(i, "", value, match, true))
                                }
                                if (voicesForHumanityOnly) {
                                    items.add(PickerItem(0, "", "", false, false))
                                    val label = getString(R.string.tv_2_0_9f632598_by_campaign_tc)
                                    items.add(PickerItem(0, "", label, false, false))
                                    val twthLabel = getString(R.string.tv_2_0_9f632598_twth_tc)
                                    // Campaign rows carry number 0 and their code as value, so
                                    // choosing one reloads with the series' default season and
                                    // that campaign.
                                    val twthItem = PickerItem(0, "twth", twthLabel, mSelectedCampaignId == "twth",true)
                                    items.add(twthItem)
                                    val apsLabel = getString(R.string.tv_2_0_9f632598_aps_tc)
                                    val apsItem = PickerItem(0, "aps", apsLabel, mSelectedCampaignId == "aps", true)
                                    items.add(apsItem)
                                    val dfwLabel = getString(R.string.tv_2_0_9f632598_dfw_tc)
                                    val dfwItem = PickerItem(0, "dfw", dfwLabel, mSelectedCampaignId == "dfw",true)
                                    items.add(dfwItem)
                                    val hrLabel = getString(R.string.tv_2_0_9f632598_hr_tc)
                                    val hrItem = PickerItem(0, "hr", hrLabel, mSelectedCampaignId == "hr",true)
                                    items.add(hrItem)
                                    val cchrLabel = getString(R.string.tv_2_0_9f632598_cchr_tc)
                                    val cchrItem = PickerItem(0, "cchr", cchrLabel, mSelectedCampaignId == "cchr",true)
                                    items.add(cchrItem)
                                    val vmLabel = getString(R.string.tv_2_0_9f632598_vm_tc)
                                    val vmItem = PickerItem(0, "vm", vmLabel, mSelectedCampaignId == "vm",true)
                                    items.add(vmItem)
                                }
                                // show dialog
                                mPickerPresenter = PickerPresenter(this@SeriesFragment, ArrayList(items)).also {
                                    it.show()
                                }
                            }
                        }
                        // The adapter is attached only after its listeners are set.
                        pager.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * ***********************************************************************
     *  Helper functions
     */
    /**
     * Plays the series promo.
     */
    private fun playTrailer() {
        // Does nothing when no series is loaded or it has no promo.
        mThumb?.seriesPromo?.also {
            RootActivity.instance?.showContent("episode", it)
        }
    }

    /**
     * Share content.
     */
    private fun shareContent() {
        // This default text is kept when no thumb is loaded or the thumb equals Thumb.live.
        var shareText: String? = "Watch StreamChannel https://www.streamchannel.example/tv/"
        mThumb?.also {
            if (it != Thumb.live) {
                shareText = "${it.title} https://www.streamchannel.example${it.path}"
            }
        }
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // Without a context, for example after detaching, no chooser is shown.
        context?.also {
            ContextCompat.startActivity(it, Intent.createChooser(shareIntent, getString(R.string.coundown_share)), null )
        }
    }

    /**
     * Prepares the view from the fragment arguments.
     *
     * @access private
     */
    private fun prepareView() {
        arguments?.also {
            // The bitmap passed in by the caller fills the placeholder right away; a recycled
            // bitmap is skipped because it can no longer be drawn.
            val image = it.getParcelable<Bitmap>(KEY_POSTER_BITMAP)
            if (image != null) {
                if (!image.isRecycled) {
                    binding?.seriesPosterPlaceholder?.setImageBitmap(image)
                }
            }
        }
        // Removed after use so the bitmap is not kept in the arguments bundle.
        arguments?.remove(KEY_POSTER_BITMAP)
        arguments?.getString(KEY_THUMB_ID)?.also {
            mThumbId = it
        }
        arguments?.getString(KEY_POSTER_TRANSITION_NAME)?.also { itString ->
            binding?.seriesPosterPlaceholder?.transitionName = itString
        }
        binding?.pager?.also {
            it.alpha = 0.0f
        }
        binding?.shareButton?.setOnClickListener { shareContent() }
        // On first creation with an enter transition, loading waits for the transition-end
        // listener. A later recreation of the view sets mViewPrepared, so it loads here instead.
        if (enterTransition == null || mViewPrepared) {
            loadThumbData(0, "")
        }
        mViewPrepared = true
    }

    /**
     * ***********************************************************************
     *  Jetpack navigation components flow callbacks.
     */

    override fun isSame(other: StackFragment): Boolean {
        // Two series screens count as the same when their id arguments match; two missing ids also
        // match.
        if(other !is SeriesFragment) {
            return false
        }
        val id = arguments?.getString(KEY_THUMB_ID)
        val otherId = other.arguments?.getString(KEY_THUMB_ID)
        return id == otherId
    }

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Bridge stores the instance state, and onCreateView restores it.
        Bridge.saveInstanceState(this, outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (enterTransition as? Transition)?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            // Starts the first load once the shared-element enter transition has finished.
            override fun onTransitionEnd(transition: Transition) {
                loadThumbData(0, "")
            }
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_series, container, false)
        // State is restored before prepareView reads the arguments and loads data.
        Bridge.restoreInstanceState(this, savedInstanceState)
        prepareView()
         return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseResult may return null, and then nothing reloads; the picker is hidden whatever the
        // result.
        val item = mPickerPresenter?.parseResult(data)
        if (resultCode == Activity.RESULT_OK && item != null) {
            // The item's number is the season (0 for campaign rows) and its value is the campaign
            // code.
            loadThumbData(item.number, item.value)
        }
        mPickerPresenter?.hide()
    }

    companion object {
        private val TAG = SeriesFragment::class.java.simpleName
        /**
         * Key poster bitmap key.
         */
        const val KEY_POSTER_BITMAP = "KEY_POSTER_BITMAP"
        /**
         * Key transition name.
         */
        const val KEY_POSTER_TRANSITION_NAME = "KEY_POSTER_TRANSITION_NAME"
        /**
         * Thumb id.
         */
        private const val KEY_THUMB_ID = "ID"
        /**
         * Factory method.
         */
        fun newInstance(thumb: Thumb): SeriesFragment {
            // Passes the thumb to RPC.cacheSeriesInfo and then builds the fragment from its id; a
            // null id becomes an empty string.
            RPC.cacheSeriesInfo(thumb)
            return newInstance(thumb.id ?: "")
        }
        /**
         * Factory method.
         */
        fun newInstance(id: String): SeriesFragment {
            val fragment = SeriesFragment()
            val args = Bundle()
            // Stored as a Serializable String and read back with getString in prepareView and
            // isSame.
            args.putSerializable(KEY_THUMB_ID, id)
            fragment.arguments = args
            return fragment
        }
    }
}
