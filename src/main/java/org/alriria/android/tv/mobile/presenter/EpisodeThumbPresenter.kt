/*
 * Binds an episode thumbnail into a row view. It sizes the poster to a fixed 16:9 box, fills the
 * title, the optional description and the series/episode label, and loads the poster through
 * Glide. A tap forwards the thumb and its view to the listener held by the base presenter.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.abstract_interface.ContentThumbPresenter

class EpisodeThumbPresenter: ContentThumbPresenter() {
    override fun onBind(item: Thumb, view: View, isActivated: Boolean) {
        val poster = view.findViewById<ImageView>(R.id.thumb_poster)
        val title = view.findViewById<TextView>(R.id.thumb_title)
        val season = view.findViewById<TextView>(R.id.thumb_season)
        val playIcon = view.findViewById<ImageView>(R.id.play_icon)
        val gradient = view.findViewById<FrameLayout>(R.id.thumb_gradient)
        val description = view.findViewById<TextView>(R.id.thumb_description)

        view.isActivated = isActivated
        val url = item.poster

        // The height is 171dp in pixels and the width follows from 16:9 with integer division;
        // e.g. a height of 342px gives 342 × 16 / 9 = 608px.
        val h = App.convertDipToPixels(171F).toInt()
        val w = h * 16 / 9

        poster.layoutParams = ConstraintLayout.LayoutParams(w, h)

        title.text = Thumb.tidy(item.title)
        // Not every layout bound here contains a description view, so it is only filled when
        // present.
        if (description != null) {
            description.text = Thumb.tidy(item.description)
        }
        title.visibility = View.VISIBLE
        season.text = item.SeriesEpisodeShort()
        season.visibility = View.VISIBLE
        playIcon.visibility = View.VISIBLE
        gradient.visibility = View.VISIBLE

        Glide.with(view).load(App.authUrl(url)).placeholder(R.color.overlay).into(poster)

        // mListener is read at tap time, so a listener set after binding still receives the tap.
        view.setOnClickListener { mListener?.invoke(item, view) }
    }

    /**
     * Episode thumbs have no selection or download state, so these callbacks do nothing.
     */
    override fun setOnSelectClickListener(listener: (position: Int) -> Unit) {}
    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {}
}
