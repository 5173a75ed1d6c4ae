/*
 * A full-height scrolling detail page for one showcase film. The init block sizes the view to its
 * parent and inflates its layout. applyDocFilmInfo then fills in the title, description and
 * premiere label, and appends a carousel of the film's videos. Taps on that carousel go to
 * whichever listener setOnThumbListener last stored.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.DocShowcaseFilmInfo
import org.alriria.android.tv.mobile.feed.Thumb

class DocShowcaseFilmPageView(
	context: Context,
	attrs: AttributeSet? = null
) : NestedScrollView(
	context, attrs
) {
	/**
	 * Read at tap time, so it may be set before or after applyDocFilmInfo; while it is null, taps
	 * are dropped.
	 */
	private var mListener: ((thumb: Thumb, view: View) -> Unit)? = null

	init {
		layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
		)
		inflate(context, R.layout.doc_showcase_film_detail_page, this)
		// Lets the inflated content stretch to fill the viewport when it is shorter than the
		// screen.
		isFillViewport = true
	}

	fun applyDocFilmInfo(doc: DocShowcaseFilmInfo) {
		val description = findViewById<TextView?>(R.id.detail_description)
		description?.text = Thumb.tidy(doc.data?.description)

		val title = findViewById<TextView?>(R.id.detail_title)
		title?.text = Thumb.tidy(doc.data?.title)

		// premiereDate is in epoch seconds and is scaled to milliseconds; a null date becomes 0
		// and shows the epoch start.
		val premieringDate = Date((doc.premiereDate ?: 0)*1000L)
		val formatter = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
		val premieringDateString = formatter.format(premieringDate)

		val premieringLabel = findViewById<TextView?>(R.id.premiering_label)
		premieringLabel?.text = RootActivity.instance?.getString(R.string.airing, premieringDateString)

		// Videos
		val relatedView = CarouselPageView(context)
		// Each call adds a new carousel view to this container without removing earlier ones.
		val relatedContent = findViewById<FrameLayout>(R.id.videos_content)
		var videosCarousel = Carousel(
			"videos",
			RootActivity.instance?.getString(R.string.videos),
			Carousel.TemplateType.EPISODES_CAROUSEL.template,
			doc.videos
		)
		videosCarousel.disabledMomentum = true
		relatedView.applyCarousel(videosCarousel)
		// Forwards each carousel tap, with its thumb and view, to the page-level listener.
		relatedView.setOnThumbListener { t, v ->
			mListener?.invoke(t, v)
		}
		relatedContent.addView(relatedView)
	}

	fun setOnThumbListener(listener: (thumb: Thumb, view: View) -> Unit) {
		this.mListener = listener
	}
}
