/*
 * A full-screen page for one featured documentary. loadFeaturedDoc fetches the film info and a
 * carousel feed in the background, then on the main thread fills in the title, description,
 * premiere label and poster, builds a vertical list of carousels and may add a countdown fragment.
 * Taps on the poster and on carousel thumbs go to the listener set by setOnThumbListener.
 * saveViewStates captures the scroll position and the carousel states. Setting mSavedState before
 * the load finishes lets those states be restored once the list is laid out.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.alriria.android.tv.mobile.adapter.HomeFeedRecyclerAdapter
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.DocShowcaseFilmInfo
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.LoginBottomSheetFragment

/**
 * fragmentManager is used for the login sheet and for the countdown fragment transaction.
 */
class DocShowcaseFeaturedPageView (context: Context,
                                   private val fragmentManager: FragmentManager,
                                   attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Inflating with this as the root attaches the layout's children here, so every
        // findViewById below searches them.
        inflate(context, R.layout.doc_showcase_featured_detail_page, this)
    }

    /**
     * Runs on the main thread from loadFeaturedDoc. Views missing from the layout are skipped
     * through ?.apply, except the poster.
     */
    private fun applyDocInfo(data: DocShowcaseFilmInfo) {
        findViewById<TextView>(R.id.detail_description)?.apply {
            text = Thumb.tidy(data.data?.description)
        }

        findViewById<TextView>(R.id.detail_title)?.apply {
            text = Thumb.tidy(data.data?.title)
        }

        // premiereDate is taken as seconds and multiplied by 1000 to give the milliseconds Date
        // expects. A null value becomes 0, which is the epoch start.
        val premDate = Date((data.premiereDate ?: 0L) * 1000L)
        val formatted = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(premDate)
        findViewById<TextView>(R.id.premiering_label)?.apply {
            // If RootActivity.instance is null, the label text is set to null.
            text = RootActivity.instance?.getString(R.string.airing, formatted)
        }

        // Glide ties the request to this view, and the overlay color shows until the image loads.
        findViewById<ImageView>(R.id.thumb_poster).apply {
            Glide.with(this@DocShowcaseFeaturedPageView)
                .load(App.authUrl(data.croppedPreviewImages?.get("2x3")))
                .placeholder(R.color.overlay)
                .into(this)

            // The click listener hands this poster view to mListener along with the thumb. Nothing
            // happens when data.data is null.
            transitionName = "film_poster"
            setOnClickListener {
                data.data?.let { mListener?.invoke(it, this) }
            }
        }

        // Looks up the last trailer video; null if there is none.
        data.videos?.lastOrNull {
            it.trailer
        }
    }

    private fun playTrailer(trailerThumb: Thumb, view: View) {
        RootActivity.instance?.showEpisode(trailerThumb)
    }

    private fun toggleTrailerMyList(page: DocShowcaseFeaturedPageView, trailerThumb: Thumb, button: MaterialButton, view: View) {
        // The toggle runs only once the login check lets it through. A missing id is passed on as
        // an empty string.
        LoginBottomSheetFragment.loginIfNeeded({
            page.myListToggle(trailerThumb.id ?: "", button)
        }, fragmentManager)
    }

    internal fun getScrollView(): CustomBounceScrollView {
        return findViewById(R.id.scroll_view)
    }

    /**
     * A snapshot built by saveViewStates and read back from mSavedState during loadFeaturedDoc.
     */
    class State() {
        var scrollY: Int = 0
        var listingCarousels: List<Parcelable?> = mutableListOf()
    }

    internal fun myListToggle(id: String, myListButton: MaterialButton) {
        ProgressTracker.toggleToMyList(id)
        // The button is refreshed after the toggle so its icon matches the new list membership.
        updateMyListButton(id, myListButton)
    }

    private fun updateMyListButton(id: String, myListButton: MaterialButton) {
        // A check icon shows that the id is in the list, and an add icon shows that it is not.
        if (ProgressTracker.checkMyList(id)) {
            myListButton.icon = RootActivity.instance?.applicationContext?.getDrawable(R.drawable.ic_check_white_24dp)
        } else {
            myListButton.icon = RootActivity.instance?.applicationContext?.getDrawable(R.drawable.ic_add_white_24dp)
        }
    }

       fun loadFeaturedDoc(featuredDocPath: String) {

        // Both RPC calls run one after the other on a background coroutine; every view change is
        // sent to the main thread, and a failure of either call is shown as a toast.
        GlobalScope.async {
            // If this await throws, the coroutine ends before the carousel request, and the error
            // reaches invokeOnCompletion.
            val featuredDoc = RPC.docShowcaseFilmInfo(featuredDocPath).await()

            // When info is null the inflated views keep their defaults, but the carousels still
            // load.
            featuredDoc.info?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    applyDocInfo(it)
                }
            }

           val carouselList = RPC.feedInfo("more-doc-showcase", false).await()
           GlobalScope.launch(Dispatchers.Main) {
                val carouselListView = findViewById<RecyclerView>(R.id.more_docshowcase)
                // The layout manager is only set while no adapter is attached, so a later call
                // reuses the existing one.
                if (carouselListView.adapter == null) {
                    carouselListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }

                // Taps read mListener at tap time, so a listener set after loading is still used.
                val adapter = HomeFeedRecyclerAdapter(carouselList.toMutableList()) { thumb, view ->
                    mListener?.invoke(thumb, view)
                }

                mSavedState?.let {
                    if (it.listingCarousels != null) {
                        // Carousel states are handed to the adapter before it is attached to the
                        // list.
                        adapter.setCarouselStates(it.listingCarousels)
                    }
                }

                // Runs on every global layout. The scroll is restored only once, because scrollY
                // is reset to 0 after the first restore. The restore also waits until the nested
                // carousel_list exists.
                carouselListView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                    val savedScrollY = mSavedState?.scrollY
                    if (savedScrollY != null) {
                        val content = carouselListView.findViewById<RecyclerView>(R.id.carousel_list)
                        if (savedScrollY > 0 && content != null) {
                            // The scroll is posted as a separate main-thread task so it is applied
                            // after the current layout pass.
                            GlobalScope.launch(Dispatchers.Main) {
                                getScrollView().scrollTo(0, savedScrollY)
                            }
                            mSavedState?.scrollY = 0
                        }
                    }
                })

                carouselListView.adapter = adapter

                // The transaction is committed even when no fragment is replaced.
                fragmentManager.beginTransaction().apply {
                    // Countdown for the featured doc, shown only when all its details are known
                    val title = featuredDoc.info?.data?.title
                    val description = featuredDoc.info?.data?.description
                    val premiereDate = featuredDoc.info?.premiereDate
                    val encoreReplays = featuredDoc.info?.encoreReplays
                    val filmLength = featuredDoc.info?.filmLength
                    val link = featuredDoc.info?.data?.link ?: "https://www.tv-channel.example/series/documentary-showcase/"

                    // All five fields must be non-null. link alone has a fallback, so it never
                    // blocks the countdown.
                    if (title != null && description != null && premiereDate != null && encoreReplays != null && filmLength != null) {
                        val cdFragment = DocShowcaseCountdownFragment.newInstance(
                            title,
                            description,
                            premiereDate,
                            encoreReplays,
                            filmLength,
                            link
                        )

                        replace(R.id.countdown, cdFragment)
                    }
                }.commit()
            }
        }.invokeOnCompletion { e ->
            if (e is Exception) GlobalScope.launch(Dispatchers.Main) {
                // Only an Exception completion shows the toast, on the main thread, with text from
                // LoaderView.errorDescription.
                Toast.makeText(context, LoaderView.errorDescription(e), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * If no adapter has been attached yet, listingCarousels keeps its empty default.
     */
    fun saveViewStates(): State {
        val state = State().apply {
            scrollY = getScrollView().scrollY
            val carouselListView = findViewById<RecyclerView>(R.id.more_docshowcase)
            val adapter = carouselListView?.adapter as? HomeFeedRecyclerAdapter
            adapter?.let {
                listingCarousels = it.saveViewStates()
            }
        }
        return state
     }

    /**
     * Invoked by poster clicks and carousel thumb taps.
     */
    internal var mListener : ((thumb: Thumb, view: View) -> Unit)? = null

    fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
        mListener = listener
    }
    /**
     * Read during loadFeaturedDoc to restore scroll and carousel states. Its scrollY is zeroed
     * once it has been applied.
     */
    var mSavedState: State? = null
}
