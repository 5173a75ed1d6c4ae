/*
 * Shows one call-to-action bar for an episode. SetCtas stores the candidate list, and
 * onViewCreated then picks the bar-type entry and loadCta fills the labels, a rounded colored
 * button and an image loaded with Glide. Tapping the button opens the chosen CTA's url in the
 * browser through RootActivity; with no CTA chosen the tap does nothing.
 */
package org.alriria.android.tv.mobile.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb

class EpisodeBarCtaFragment: Fragment() {

    /**
     * Read only in onViewCreated, so SetCtas must be called before the view is created to have any
     * effect.
     */
    private var mCtas: List<Thumb.CtaItem>? =null
    /**
     * Stays null when no CTA has type "bar", which makes the button click a no-op.
     */
    private var mActiveCta: Thumb.CtaItem?= null

    companion object {
        private val TAG = EpisodeBarCtaFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_episode_cta_bar, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        // The last CTA of type "bar" is the one shown
        var ctaOfTypeBar: Thumb.CtaItem? = null
        // Example: with types [bar, banner, bar], the loop ends on the third item.
        if(mCtas != null) {
            for (cta in mCtas!!) {
                if (cta.type == "bar") {
                    ctaOfTypeBar = cta
                }
            }
        }
        if(ctaOfTypeBar != null) {
            loadCta(ctaOfTypeBar)
        }

        view.findViewById<Button>(R.id.cta_button)?.setOnClickListener{
            onCtaButtonClick()
        }

    }


    private fun loadCta(cta: Thumb.CtaItem){
        Log.d(TAG, "Found bar cta: " + cta)
        mActiveCta = cta
        view?.findViewById<TextView>(R.id.cta_first_line)?.text = cta.firstLine
        view?.findViewById<TextView>(R.id.cta_second_line)?.text = cta.secondLine
        val button = view?.findViewById<Button>(R.id.cta_button)
        button?.text = cta.buttonText

        // A new drawable per load, with its corners rounded by 10 pixels.
        val shape = GradientDrawable()
        // A missing or malformed color string, which parseColor cannot read, falls back to the
        // button style's color.
        shape.setColor(try { Color.parseColor(cta.buttonColor) } catch (e: RuntimeException) { resources.getColor(R.color.buttonPrimary, null) })
        shape.cornerRadius = 10f
        button?.background = shape

        val imageView = view?.findViewById<ImageView>(R.id.cta_image)
        // The image address goes through App.authUrl before loading, and the overlay color shows
        // until the image arrives.
        if(view != null && imageView != null) {
            Glide.with(view!!)
                    .load(App.authUrl(cta.image))
                    .placeholder(R.color.overlay)
                    .into(imageView)
        }
    }

    private fun onCtaButtonClick() {
        if(mActiveCta != null){
            // instance!! throws if RootActivity has no current instance.
            RootActivity.instance!!.LaunchBrowser(Uri.parse(mActiveCta!!.url))
        }
    }

    fun SetCtas(ctas: List<Thumb.CtaItem>?) {
        mCtas = ctas
    }




}
