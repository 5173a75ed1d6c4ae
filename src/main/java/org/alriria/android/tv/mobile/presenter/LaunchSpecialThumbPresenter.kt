/*
 * Fills a launch-style content card from a Thumb. It sets the tidied title and description, sizes
 * a 16:9 poster from the screen width and loads it through Glide from an authenticated URL. Taps
 * on the card or the play button forward the item and the whole card to mListener. The play and
 * my-list buttons are hidden when the root activity lacks the "seenit" feature. The my-list icon
 * mirrors ProgressTracker, and a tap first passes through LoginBottomSheetFragment.loginIfNeeded
 * before the item is toggled and the icon redrawn.
 */
package org.alriria.android.tv.mobile.presenter

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.LoginBottomSheetFragment
import org.alriria.android.tv.mobile.presenter.abstract_interface.ContentThumbPresenter

class LaunchSpecialThumbPresenter : ContentThumbPresenter() {
    override fun getViewResourceId() = R.layout.content_thumb_launch_special

    override fun onBind(
        item: Thumb,
        view: View,
        isActivated: Boolean
    ) {
        val poster: ImageView? = view.findViewById(R.id.thumb_poster)
        val title: TextView? = view.findViewById(R.id.thumb_title)
        val description: TextView? = view.findViewById(R.id.thumb_blurb)
        val playButton = view.findViewById<Button>(R.id.thumb_play_button)
        val myListButton = view.findViewById<MaterialButton>(R.id.thumb_mylist_button)

        // Hide the play/myList buttons when the "seenit" feature is not available
        val root = RootActivity.instance
        // When RootActivity.instance is null the check is skipped, and the buttons keep whatever
        // visibility the layout or an earlier bind left them.
        if (root != null && !root.HasFeature("seenit")) {
            playButton.visibility = View.GONE
            myListButton.visibility = View.GONE
        }

        val imageUrlBase = item.poster

        view.isActivated = isActivated

        if (title != null) {
            title.text = Thumb.tidy(item.title)
            title.visibility = View.VISIBLE
        }

        if (description != null) {
            description.text = Thumb.tidy(item.description)
            description.visibility = View.VISIBLE
        }
        // end typical string defs

        // standard boilerplate layoutParam and width calc
        val thumbPadding: Int = ((App.instance?.resources?.getDimension(R.dimen.content_thumb_margin) ?: 0F) +
                (App.instance?.resources?.getDimension(R.dimen.carousel_padding) ?: 0F)).toInt()
        // Resources.getSystem() gives display-wide metrics, so this is the device screen width in
        // pixels rather than the parent's width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val resources = RootActivity.instance?.resources
        val isTablet = resources?.getBoolean(R.bool.isTablet) ?: false

        val thumbWidthPx =
            if (isTablet) (screenWidth / 2) - thumbPadding else screenWidth - (thumbPadding * 2)
        // Tablets give the poster half the screen less one padding, and phones the full width less
        // two; the height keeps 16:9. With a padding of 24, a 1080px phone gets 1032 by 580
        // because integer division drops the 0.5, and a 1600px tablet gets 776 by 436.
        val thumbHeightPx = thumbWidthPx * 9 / 16
        poster?.layoutParams = ConstraintLayout.LayoutParams(thumbWidthPx, thumbHeightPx)
        val params = view.layoutParams
        // The card always spans the screen less padding on both sides, so on tablets it is wider
        // than its poster.
        params.width = screenWidth - (thumbPadding * 2)
        //set view dims complete

        //load thumbnail
        Glide
            .with(view)
            .load(App.authUrl(imageUrlBase))
            .placeholder(R.color.overlay)
            .into(poster!!)

        view.setOnClickListener { mListener?.invoke(item, view) }

        // the play button reports the whole thumb view, like a click on the thumb itself
        playButton.setOnClickListener { mListener?.invoke(item, view)}

         // play vid and sub myList button
        item.id?.let { contentId ->
            updateMyListButton(contentId, myListButton)
            // This listener and the icon update above run only for a non-null item.id; otherwise
            // the button keeps its previous icon and listener.
            myListButton.setOnClickListener {
                val fragmentManager = RootActivity.instance?.supportFragmentManager
                // The toggle runs only after login succeeds; fragmentManager must be non-null here or the
                // click throws.
                LoginBottomSheetFragment.loginIfNeeded({
                    myListToggle(
                        contentId,
                        myListButton
                    )
                }, fragmentManager!!)

            }
        }
    }

    override fun setOnSelectClickListener(listener: (position: Int) -> Unit) {
        // noop
    }

    override fun onDownloadProgress(downloadThumb: DownloadThumb, view: View) {
        // noop
    }

    /**
     * Toggles the item in ProgressTracker, then redraws the icon from the new state, so the two
     * calls must stay in this order.
     */
    fun myListToggle(cId: String, button: MaterialButton) {
        ProgressTracker.toggleToMyList(cId)
        updateMyListButton(cId, button)
    }

    /**
     * Shows the check icon when the id is in the list and the add icon otherwise; with no
     * RootActivity instance the icon is set to null.
     */
    private fun updateMyListButton(cId: String, button: MaterialButton) {
        if (ProgressTracker.checkMyList(cId)) {
            button.icon = RootActivity.instance?.applicationContext?.getDrawable(R.drawable.ic_check_white_24dp)
        } else {
            button.icon = RootActivity.instance?.applicationContext?.getDrawable(R.drawable.ic_add_white_24dp)
        }
    }
}
