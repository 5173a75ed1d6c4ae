/*
 * Shows the user's groups of shows, each with a collapsible list of episodes that can be checked
 * off as watched. When the view is created, a loader awaits RPC.seenItList, passes the result
 * through prepareSeenIt to add season marker rows, and gives it to an outer SeenItRecyclerAdapter.
 * For each group, the heading renderer builds a nested SeenItEpisodesListRecyclerAdapter that uses
 * the program and season renderers. All renderers share RootActivity.instance.mShowWatched, which
 * the switch row sets. Checking an episode goes through LoginBottomSheetFragment.loginIfNeeded and
 * ProgressTracker, then refreshes the inner list and the outer list.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.mmin18.widget.RealtimeBlurView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.alriria.android.tv.mobile.adapter.SeenItEpisodesListRecyclerAdapter
import org.alriria.android.tv.mobile.adapter.SeenItRecyclerAdapter
import org.alriria.android.tv.mobile.adapter.filterItems
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.SeenIt
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.LoaderView
import org.alriria.android.tv.mobile.view.MomentumBounceScroll

class SeenItFragment : Fragment(), StackFragment {

    /**
     * Created once the loader finishes and released in onDestroy.
     */
    private var mAdapter: SeenItRecyclerAdapter? = null
    /**
     * Receives the tapped episode and its row view. It is null until setOnThumbListener is called,
     * and taps do nothing while it is null.
     */
    private var mListener: ((Thumb, View) -> Unit)? = null

    /**
     * Holds the list after prepareSeenIt, with season markers included. It is assigned inside the
     * loader block, and the checkbox handler reads it with a non-null assertion.
     */
    private var mSeenIt: List<SeenIt>? = null

    /**
     * Binds one group's header row and builds that group's nested episode list.
     */
    private val headingRenderer: SeenItRecyclerAdapter.HeadingRenderer =
        object : SeenItRecyclerAdapter.HeadingRenderer {
            override val viewResourceId: Int
                get() =
                    R.layout.content_seenit_header

            override fun onBind(seenIt: SeenIt, view: View) {
                val header = view.findViewById<TextView>(R.id.seen_it_header)
                header.text = Html.fromHtml(seenIt.title)

                // Calls filterItems with false, then drops rows with id "season", so the marker
                // rows added by prepareSeenIt are never counted as episodes.
                val unwatchedItems = filterItems(seenIt.items!!, false).filter { it.id != "season" }
                val unwatchedCount = unwatchedItems.size

                val unwatchedText = view.findViewById<TextView>(R.id.unwatched_text)
                // Substitutes the count for the "<number></number>" placeholder in the string
                // resource; for example, a count of 3 replaces the placeholder with "3".
                unwatchedText.text = getString(R.string.seen_it_dfc1aa00_number_unwatched).replace("<number></number>", unwatchedCount.toString())

                val arrow = view.findViewById<ImageView>(R.id.image_arrow_down)

                val episodeList = view.findViewById<RecyclerView>(R.id.episode_list)
                // This value is read at bind time, and the click listeners below capture it. A
                // switch change reaches them only because the switch rebinds the outer list.
                var showWatched = RootActivity.instance?.mShowWatched ?: false
                // Example: 0 unwatched with watched items hidden means there is nothing to expand,
                // so both the arrow and the list start out GONE.
                if (unwatchedCount == 0 && !showWatched) {
                    arrow.visibility = View.GONE
                    episodeList.visibility = View.GONE
                } else {
                    arrow.visibility = View.VISIBLE
                    episodeList.visibility = View.VISIBLE
                }

                // The header and the blur overlay both toggle the same episode list.
                header.setOnClickListener {
                    toggleScrollView(view, showWatched, unwatchedCount)
                }

                val blurView = view.findViewById<RealtimeBlurView>(R.id.realtimeBlurView2)
                blurView.setOnClickListener {
                    toggleScrollView(view, showWatched, unwatchedCount)
                }

                // A new layout manager and adapter are attached on every bind, so a recycled row
                // never keeps another group's episodes.
                episodeList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                episodeList.adapter = SeenItEpisodesListRecyclerAdapter(seenIt, programRenderer, seasonNumberRenderer)
            }

            // Expands only when something would be visible, which is the same test bind uses.
            // Collapsing sets the arrow's scaleY to -1 (flipped) and hides the list at once.
            // Expanding sets it back to 1.
            private fun toggleScrollView(view: View,showWatched: Boolean, unwatchedCount: Int) {
                val arrow = view.findViewById<ImageView>(R.id.image_arrow_down)

                val episodeList = view.findViewById<RecyclerView>(R.id.episode_list)

                if (episodeList.visibility == View.GONE) {
                    if (unwatchedCount != 0 || showWatched) {
                        episodeList.visibility = View.VISIBLE
                        arrow.animate().setDuration(250).scaleY(1.0f).start()
                    }
                } else {
                    arrow
                            .animate()
                            .setDuration(250)
                            .scaleY(-1.0f)
                            .start()

                    episodeList.visibility = View.GONE
                }
            }
        }

    /**
     * When the switch is checked, watched episodes are hidden, so the shared flag stores the
     * inverse of isChecked.
     */
    private val switchRenderer: SeenItRecyclerAdapter.SwitchRenderer =
        object : SeenItRecyclerAdapter.SwitchRenderer {
            override val viewResourceId: Int
                get() =
                    R.layout.content_seenit_switch

            override fun onBind(view: View) {
                val switch = view.findViewById<SwitchCompat>(R.id.unwatched_switch)

                switch.isChecked = !(RootActivity.instance?.mShowWatched ?: false)
                // Rebinding the whole outer list recomputes every header's count and visibility,
                // and every nested adapter, under the new flag.
                switch.setOnCheckedChangeListener { _, isChecked ->
                    RootActivity.instance?.mShowWatched = !isChecked

                    (view.parent as? RecyclerView)?.adapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Renders a marker row; for example, a season of 2 replaces the placeholder with "2".
     */
    private val seasonNumberRenderer: SeenItEpisodesListRecyclerAdapter.SeasonNumberRenderer =
        object : SeenItEpisodesListRecyclerAdapter.SeasonNumberRenderer {
            override val viewResourceId: Int
                get() =
                    R.layout.content_seenit_season

            override fun onBind(item: Thumb, position: Int, view: View) {
                val seasonNumber = view.findViewById<TextView>(R.id.seen_it_season_number)

                seasonNumber.text = getString(R.string.seen_it_dfc1aa00_season).replace("<number></number>", item.season.toString())
            }
        }

    /**
     * Binds one episode row: the tap forwarding, the title, the watched checkbox and the poster.
     */
    private val programRenderer: SeenItEpisodesListRecyclerAdapter.ProgramRenderer =
        object : SeenItEpisodesListRecyclerAdapter.ProgramRenderer {
            override val viewResourceId: Int
                get() =
                    R.layout.content_thumb_seen_it

            override fun onBind(item: Thumb, position: Int, view: View) {
                val poster = view.findViewById<ImageView>(R.id.thumb_poster)
                val title = view.findViewById<TextView>(R.id.thumb_title)

                // The title and the poster both report the tap through mListener.
                title.setOnClickListener {
                    mListener?.invoke(item, view)
                }

                poster.setOnClickListener {
                    mListener?.invoke(item, view)
                }

                title.text = Html.fromHtml(item.title)
                // If HTML parsing leaves the text empty, the raw title is shown instead.
                if (title.text.isEmpty()) {
                    title.text = item.title
                }

                // A title that is still empty is hidden so it takes up no space.
                if (title.text != null && title.text != "") {
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }


                val button = view.findViewById<ImageButton>(R.id.checkbox_button)

                // The toggle runs in the callback handed to loginIfNeeded together with the
                // fragmentManager.
                button.setOnClickListener {
                    LoginBottomSheetFragment.loginIfNeeded({
                        // The new state is the inverse of what ProgressTracker reports now; a null
                        // id is looked up and stored as "".
                        var completed = !ProgressTracker.videoMarkedWatched(item.id ?: "")

                        ProgressTracker.setWatched(item.id ?: "", completed)

                        val checkbox: ImageButton? = view.findViewById(R.id.checkbox_button)
                        if (completed) {
                            // Only marking an episode as watched logs the "seenit_checkmark"
                            // analytics event with its id.
                            checkbox?.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.checkbox_marked))
                            var bundle = Bundle()
                            bundle.putString("id", item.id ?: "")
                            var firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                            firebaseAnalytics.logEvent("seenit_checkmark", bundle)
                        } else {
                            checkbox?.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.checkbox_empty))
                        }

                        val showWatched = RootActivity.instance?.mShowWatched ?: false
                        // With watched items hidden, an episode that was just checked has to leave
                        // the visible list.
                        if (!showWatched) {
                            if (completed && !showWatched) {
                                (view.parent as? RecyclerView)?.let { parent ->
                                    // Whether the list still shows other episodes of the same season
                                    var hasMoreInSameSeason = false
                                    // Finds the groups that contain this episode. Then it checks
                                    // whether filterItems, under the current flag, still keeps any
                                    // item with the same season. Once the check finds a match, it
                                    // stays true.
                                    mSeenIt!!.forEach { parentItem ->
                                        parentItem.items?.forEach { childItem ->
                                            if (childItem.id == item.id) {
                                                filterItems(parentItem.items!!, showWatched).forEach { remainingItem ->
                                                    if (hasMoreInSameSeason || remainingItem.season == item.season) {
                                                        hasMoreInSameSeason = true
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // If the season still has rows, only this row is removed,
                                    // using the position captured at bind time. Otherwise the
                                    // whole inner list is rebound.
                                    if (hasMoreInSameSeason) {
                                        parent.adapter?.notifyItemRemoved(position)
                                    } else {
                                        parent.adapter?.notifyDataSetChanged()
                                    }
                                }
                            }

                            (view.parent.parent.parent as? RecyclerView)?.let { parent ->
                                Handler().postDelayed({
                                    parent.adapter?.notifyDataSetChanged()
                                }, 750)
                            }
                        } else {
                            // When watched items are shown, the row stays, so only the outer list
                            // is rebound, right away.
                            rerenderListing(view)
                        }
                    }, fragmentManager!!)
                }

                // The checkbox icon starts from ProgressTracker's current state each time the row
                // is bound.
                var videoMarkedWatched = ProgressTracker.videoMarkedWatched(item.id ?: "")
                if (videoMarkedWatched) {
                    button.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.checkbox_marked))
                } else {
                    button.setImageDrawable(RootActivity.instance?.getDrawable(R.drawable.checkbox_empty))
                }

                // The poster URL goes through App.authUrl, and the overlay colour shows while the
                // image loads.
                Glide
                        .with(context!!)
                        .load(App.authUrl(item.poster))
                        .placeholder(R.color.overlay)
                        .into(poster)
            }

            // Rebinds the outer list, found three parents up from the row; nothing happens if that
            // view is not a RecyclerView.
            private fun rerenderListing(view: View) {
                (view.parent.parent.parent as? RecyclerView)?.let { parent ->
                    parent.adapter?.notifyDataSetChanged()
                }
            }

        }


    /**
     * Returns true only for a SeenItFragment.
     */
    override fun isSame(other: StackFragment): Boolean = other is SeenItFragment

    /**
     * Reports the back button as disabled for this screen.
     */
    override val isBackButtonDisabled: Boolean
        get() {
            return true
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_seenit, container, false)

        val seenItList = view.findViewById<RecyclerView>(R.id.seen_it_list)

        seenItList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The over-scroll decorator is set up with the horizontal orientation, while
        // MomentumBounceScroll is given the vertical one.
        val overScrollDecor = OverScrollDecoratorHelper.setUpOverScroll(seenItList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
        MomentumBounceScroll(seenItList, overScrollDecor!!, RecyclerView.VERTICAL)

        // Toolbar tasks
        RootActivity.instance?.setNavigationForFragment(this)
        // The breadcrumb is set up only when a fragment manager is available.
        fragmentManager?.let { fragmentManager ->
            BreadcrumbHandler().prepareBreadcrumb(view, fragmentManager, BreadcrumbGroups.SEENIT, BreadcrumbMenus.NONE)
        }


        val loader = view.findViewById<LoaderView>(R.id.loader)
        // The list's adapter is attached only after the RPC result has been awaited and passed
        // through prepareSeenIt. The watched list is set up only for signed-in users who are not
        // anonymous.
        loader.load {
            mSeenIt = prepareSeenIt(RPC.seenItList().await())
            mSeenIt?.let {
                mAdapter = SeenItRecyclerAdapter(it, headingRenderer, switchRenderer)

                seenItList.adapter = mAdapter

                val user = FirebaseAuth.getInstance().currentUser
                if (user != null && !user.isAnonymous) {
                    ProgressTracker.setupWatchedList()
                }
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the adapter reference when the fragment is destroyed.
        mAdapter = null
    }

    // Inserts a season header item wherever the season number changes
    fun prepareSeenIt(lists: List<SeenIt>): List<SeenIt> {
        // Rebuilds each group's items in place and returns the same list. currentSeason resets for
        // each group. Example: seasons 1, 1, 2 become marker 1, episode, episode, marker 2,
        // episode. Items whose season is null or 0 get no marker and leave currentSeason
        // unchanged. Every group's items must be non-null.
        for (i in lists.indices) {
            val items = ArrayList<Thumb>()

            var currentSeason = 0

            lists[i].items!!.forEach {
                if (it.season != null &&
                        it.season != 0 &&
                        it.season != currentSeason) {
                    currentSeason = it.season!!

                    val header = Thumb("season").apply {
                        season = currentSeason
                    }

                    // A group that already contains a "season" row gets no new markers, so running
                    // this again on prepared data does not duplicate them.
                    if (lists[i].items!!.filter { it.id == "season" }.isEmpty()) {
                        items.add(header)
                    }
                }

                items.add(it)
            }

            lists[i].items = items
        }

        return lists
    }

    companion object {
        private val TAG = SeenItFragment::class.java.simpleName
    }

    /**
     * Stores the callback that both the poster tap and the title tap invoke.
     */
    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    /**
     * Shrinks v from its measured height by height pixels over 500 ms, with an accelerate
     * interpolator of factor 2. Example: measured 400 and height 400 give 200 when the
     * interpolated time is 0.5. The view is set to GONE at the end only if hideOnComplete is true.
     */
    private fun animateHeight(v: View, height: Int, hideOnComplete: Boolean) {
        val start = v.measuredHeight

        val interpolator = AccelerateInterpolator(2.0f)

        v.layoutParams.height = start
        v.requestLayout()
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height = start - (height * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (hideOnComplete) {
                    v.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        a.duration = 500
        a.interpolator = interpolator
        v.startAnimation(a)
    }

    /**
     * Looks up the toolbar in this fragment's view, so it returns null before the view exists.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)
}
