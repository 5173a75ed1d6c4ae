/*
 * Builds the "More" screen as a StackFragment: a layout holding a preference list in a child
 * fragment, plus a breadcrumb bar. onCreate commits a MorePreferences child into
 * `settings_content`; because the commit is asynchronous, the container inflated in onCreateView
 * already exists when the child is attached. MorePreferences binds each preference key to
 * navigation through `RootActivity.instance`. Login taps, both here and from the Settings screen,
 * go through its `onLogin` lambda to the parent's login listener. It also listens to Firebase auth
 * changes and switches the login entry's title between sign in and sign out.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbHandler
import org.alriria.android.tv.mobile.utils.BreadcrumbMenus
import org.alriria.android.tv.mobile.view.MomentumBounceScroll

class MoreFragment: Fragment(), StackFragment {
    private var mListener: ((Thumb, View)->(Unit))? = null
    /**
     * Read only when the lambda runs, so it may be set at any time before the user taps login.
     */
    private var mLoginListener: (()->Unit)? = null

    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    class MorePreferences : PreferenceFragmentCompat(), FirebaseAuth.AuthStateListener {
        /**
         * Set by the parent before the child is committed; called from the login preference and
         * from the login listener handed to SettingsFragment.
         */
        var onLogin: (() -> Unit)? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.more, rootKey)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The overscroll decor is set up horizontally, while MomentumBounceScroll is given the
            // vertical orientation for the same list.
            val decor = OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
            MomentumBounceScroll(listView, decor!!, RecyclerView.VERTICAL)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // findPreference already works in onCreate because PreferenceFragmentCompat calls
            // onCreatePreferences from super.onCreate. Returning true marks each click as handled.
            findPreference<Preference>(LOGIN_KEY)?.setOnPreferenceClickListener {
                onLogin?.invoke()
                true
            }
            // Registered in onCreate and removed in onDestroy, so the listener outlives the view.
            FirebaseAuth.getInstance().addAuthStateListener(this)

            val prefMyList = findPreference<Preference>(PREF_MY_LIST)
            prefMyList?.setOnPreferenceClickListener {
                RootActivity.instance?.pushFragment(MyListFragment())
                true
            }

            // With the "seenit" feature on, My List gets a different title and the Seen It entry
            // is shown. A null RootActivity instance counts as the feature being off.
            if (RootActivity.instance?.HasFeature("seenit") == true && prefMyList != null) {
                prefMyList.setTitle(getString(R.string.seen_it_dfc1aa00_favorites))
            }

            val prefSeenIt = findPreference<Preference>(PREF_SEEN_IT)
            prefSeenIt?.setOnPreferenceClickListener {
                RootActivity.instance?.showSeenIt()
                true
            }
            prefSeenIt?.setVisible(RootActivity.instance?.HasFeature("seenit") == true)

            findPreference<Preference>(PREF_LIVE_TV)?.setOnPreferenceClickListener {
                // Live TV opens the episode view with Thumb.live instead of pushing a listing
                // fragment.
                RootActivity.instance?.showEpisode(Thumb.live)
                true
            }

            findPreference<Preference>(PREF_SCHEDULE)?.setOnPreferenceClickListener {
                RootActivity.instance?.pushFragment(ScheduleFragment())
                true
            }

            findPreference<Preference>(PREF_SERIES)?.setOnPreferenceClickListener {
                RootActivity.instance?.pushFragment(ListSeriesFragment())
                true
            }

            findPreference<Preference>(PREF_FILMS)?.setOnPreferenceClickListener {
                RootActivity.instance?.pushFragment(FilmsListingFragment())
                true
            }

            findPreference<Preference>(PREF_DOC_SHOWCASE)?.setOnPreferenceClickListener {
                RootActivity.instance?.pushFragment(DocshowcaseListingFragment())
                true
            }

            findPreference<Preference>(PREF_SETTINGS)?.setOnPreferenceClickListener {
                // The pushed SettingsFragment forwards its login request to onLogin, so signing in
                // from Settings reaches the same parent listener as the login entry.
                RootActivity.instance?.pushFragment(SettingsFragment().apply { setLoginListener { onLogin?.invoke() } })
                true
            }
        }

        override fun onDestroy() {
            // Pairs with the registration in onCreate, so a destroyed fragment never gets auth
            // callbacks.
            FirebaseAuth.getInstance().removeAuthStateListener(this)
            super.onDestroy()
        }

        override fun onAuthStateChanged(auth: FirebaseAuth) {
            // Firebase calls this once on registration and again on each sign-in or sign-out.
            // Anonymous users get the sign-in title, matching the check in
            // LoginBottomSheetFragment.
            val loginPreference = findPreference<Preference>(LOGIN_KEY)

            val user = auth.currentUser
            if (user == null || user.isAnonymous) {
                loginPreference?.setTitle(RootActivity.instance?.getString(R.string.sign_in_scn))
            }
            else {
                loginPreference?.setTitle(RootActivity.instance?.getString(R.string.sign_out))
            }
        }
    }

    /**
     * These must match the keys in R.xml.more; if a key does not match, findPreference returns
     * null and that entry's click wiring is skipped without error.
     */
    companion object {
        private const val LOGIN_KEY = "pref_login"
        private const val PREF_MY_LIST = "pref_my_list"
        private const val PREF_SEEN_IT = "pref_seen_it"
        private const val PREF_LIVE_TV = "pref_live_tv"
        private const val PREF_SCHEDULE = "pref_schedule"
        private const val PREF_SERIES = "pref_series"
        private const val PREF_FILMS = "pref_films"
        private const val PREF_DOC_SHOWCASE = "pref_doc_showcase"
        private const val PREF_SETTINGS = "pref_settings"
    }

    override val isBackButtonDisabled: Boolean
        get() = true

    fun setLoginListener(listener: (() -> Unit)) {
        mLoginListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new child is made on each onCreate. replace swaps out any child restored into the
        // container, so the one showing is the instance that has onLogin set.
        val morePreferences = MorePreferences()
        morePreferences.onLogin = {
            mLoginListener?.invoke()
        }

        childFragmentManager
            .beginTransaction()
            .replace(R.id.settings_content, morePreferences)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_settings, container, false)

        // fragmentManager is null when the fragment is not attached; the breadcrumb is then not
        // prepared.
        fragmentManager?.let {fragm->
            BreadcrumbHandler().prepareBreadcrumb(view, fragm, BreadcrumbGroups.MORE, BreadcrumbMenus.NONE)
        }

        return view
    }

    /**
     * Matches on type alone, so any two MoreFragment instances count as the same stack entry.
     */
    override fun isSame(other: StackFragment): Boolean = other is MoreFragment

    override fun getToolbar(): Toolbar? {
        // Returns null before the view is created and after it is destroyed.
        return view?.findViewById(R.id.toolbar)
    }

}
