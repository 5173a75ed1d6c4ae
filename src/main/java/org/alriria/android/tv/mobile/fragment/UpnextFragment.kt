/*
 * Shows an up-next overlay for the episode after the current one, built from values passed in
 * through newInstance. onCreate copies the arguments into fields; onCreateView inflates the
 * binding, logs an up_next analytics event flagged shown, and then setUpView fills the title and
 * poster and wires the two click handlers. Tapping the overlay opens the next episode through
 * RootActivity, marks the current thumb completed and logs clicked, while the close button only
 * hides the overlay and logs closed. Both handlers set the layout to GONE and leave the fragment
 * attached.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.databinding.FragmentUpnextBinding
import org.alriria.android.tv.mobile.feed.ProgressTracker

class UpnextFragment : Fragment() {
    private lateinit var binding: FragmentUpnextBinding

    private var mUpNextThumbId: String? = null
    private var mCurrentThumbId: String? = null
    private var mTitle: String? = null
    private var mPoster: String? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null


    companion object {
        /**
         * Stores the ids, title and poster under the file-level ARG_ keys so they survive
         * recreation of the fragment; title and poster may be null.
         */
        @JvmStatic
        fun newInstance(
            currentThumbId: String, upnextThumbId: String, title: String?, poster: String?
        ) =
            UpnextFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CURRENT_THUMB_ID, currentThumbId)
                    putString(ARG_UPNEXT_THUMB_ID, upnextThumbId)
                    putString(ARG_TITLE, title)
                    putString(ARG_POSTER, poster)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are missing, all four fields stay null: the title renders empty, no
        // poster loads and empty ids are used on click.
        arguments?.let {
            mUpNextThumbId = it.getString(ARG_UPNEXT_THUMB_ID)
            mCurrentThumbId = it.getString(ARG_CURRENT_THUMB_ID)
            mTitle = it.getString(ARG_TITLE)
            mPoster = it.getString(ARG_POSTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_upnext, container, false
            )

        // Without a context, mFirebaseAnalytics stays null and every logEvent call below is
        // skipped.
        context?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        }

        // This runs on every view creation, so the shown event is logged again whenever the view
        // is rebuilt.
        val bundle = Bundle()
        bundle.putBoolean("shown", true)
        bundle.putString("current_thumb", mCurrentThumbId)
        bundle.putString("next_thumb", mUpNextThumbId)
        mFirebaseAnalytics?.logEvent("up_next", bundle)

        setUpView()

        return binding.root
    }

    private fun setUpView() {
        // The title is parsed as HTML so any markup in it is rendered; a null title shows as empty
        // text.
        binding.titleLabel.text = Html.fromHtml(mTitle ?: "")
        // The poster path goes through App.authUrl before loading, and the overlay colour shows
        // until the image arrives.
        mPoster?.let {
            Glide.with(binding.root)
                .load(App.authUrl(it))
                .placeholder(R.color.overlay)
                .into(binding.posterView)
        }
        binding.constraintLayout.setOnClickListener {
            // Navigation goes through the shared RootActivity instance; if there is none, the tap
            // still hides the overlay and marks progress.
            RootActivity.instance?.showContent("episode", mUpNextThumbId?:"")
            binding.constraintLayout.visibility = View.GONE

            // mark the current thumb as completed
            ProgressTracker.markCompleted(mCurrentThumbId?:"")

            val bundle = Bundle()
            bundle.putBoolean("clicked", true)
            bundle.putString("current_thumb", mCurrentThumbId)
            bundle.putString("next_thumb", mUpNextThumbId)
            mFirebaseAnalytics?.logEvent("up_next", bundle)
        }

        binding.closeButton.setOnClickListener {
            binding.constraintLayout.visibility = View.GONE

            val bundle = Bundle()
            bundle.putBoolean("closed", true)
            bundle.putString("current_thumb", mCurrentThumbId)
            bundle.putString("next_thumb", mUpNextThumbId)
            mFirebaseAnalytics?.logEvent("up_next", bundle)
        }
    }
}

/**
 * newInstance and onCreate share these keys, so the arguments round-trip only while both use the
 * same names.
 */
private const val ARG_CURRENT_THUMB_ID = "ARG_CURRENT_THUMB_ID"
private const val ARG_UPNEXT_THUMB_ID = "ARG_UPNEXT_THUMB_ID"
private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_POSTER = "ARG_POSTER"
