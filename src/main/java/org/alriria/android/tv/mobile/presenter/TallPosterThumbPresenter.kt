package org.alriria.android.tv.mobile.presenter

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.presenter.abstract_interface.ContentThumbPresenter

/**
 * Binds a poster-only tall thumb sized so that 3 fit across a phone and 4 across a tablet, with
 * all overlays hidden.
 */
class TallPosterThumbPresenter: ContentThumbPresenter() {

    override fun onBind(
        item: Thumb,
        view: View,
        isActivated: Boolean
    ) {
        val poster: ImageView? = view.findViewById(R.id.thumb_poster)
        val title: TextView? = view.findViewById(R.id.thumb_title)
        val season: TextView? = view.findViewById(R.id.thumb_season)
        val playIcon: ImageView? = view.findViewById(R.id.play_icon)
        val gradient: FrameLayout? = view.findViewById(R.id.thumb_gradient)

        view.isActivated = isActivated

        val resources = RootActivity.instance?.resources
        val isTablet = resources?.getBoolean(R.bool.isTablet) ?: false

        // standard boilerplate layoutParam and width calc
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val thumbMargin: Int = App.instance?.resources?.getDimension(R.dimen.content_thumb_margin)?.toInt() ?: 0
        val padding: Int = (App.instance?.resources?.getDimension(R.dimen.carousel_padding) ?: 0F).toInt()

        // calculate width
        // need: desiredUnitsPerScreen ( { PHONE = 3 ; TABLET = 4 } ), ...
        // screenWidth, padding (offset at both ends of the whole list)
        // margin (size of space added per unit)
        val desiredUnitsPerScreen = (if (isTablet) 4f else 3f)

        // ( ( (screen width - padding.left - padding.right ) - ( desiredUnitsPerScreen) * ( unitMargin * 2 ) ) / (desiredUnitsPerScreen
        val widthMinusPadding = ( screenWidth - ( padding * 2) - (thumbMargin * 2 * desiredUnitsPerScreen) ) / desiredUnitsPerScreen

        // on phones the width is trimmed by a further 3px
        val widthAddOn = if (isTablet) 0f else 3f

        val finalWidth = widthMinusPadding - (widthAddOn)

        val cover = item.croppedPreviewImages?.get("2x3") ?: ""

        // poster keeps a 2:3 width:height ratio
        poster?.layoutParams = ConstraintLayout.LayoutParams(finalWidth.toInt(), finalWidth.toInt() * 3 / 2)
        // Transition name is built from id and path so a shared-element transition can match this
        // poster; a null id or path reads as "null".
        poster?.transitionName = "poster_${item.id}_${item.path}"
        title?.visibility = View.GONE
        season?.visibility = View.GONE
        playIcon?.visibility = View.GONE
        gradient?.visibility = View.GONE


            //load thumbnail
            Glide
                .with(view)
                .load(App.authUrl(cover))
                .placeholder(R.color.overlay)
                .into(poster!!)

            // Reports the clicked view, which the listener can use as the shared-element source.
            view.setOnClickListener { v -> mListener?.invoke(item, v) }

    }

    override fun setOnSelectClickListener(listener: (position: Int) -> Unit) {
        // noop
    }

    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {
        // noop -- we don't support DP for this unit
    }
}
