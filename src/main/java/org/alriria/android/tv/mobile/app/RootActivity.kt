/*
 * Hosts the app's single-activity shell: a root fragment container with bottom navigation, plus
 * separate slots for an episode player and a preroll player. Incoming intents (a view URL, an
 * `episode_url` extra, post-install extras or a search) are turned into
 * `content_type`/`content_id` extras by `parseLaunchURL`. `startWithActivity` then routes those
 * extras through `showContent`, which pushes a fragment or starts an episode. A background
 * `checkForRedirect` asks the server about the URL and may switch the content or open the in-app
 * browser, rate-limited by a stamp kept in shared preferences. Back-stack changes re-bind the
 * toolbar and thumbnail clicks of whichever fragment is on top, and Firebase handles sign-in and
 * analytics.
 */
package org.alriria.android.tv.mobile.app

import android.app.Activity
import android.app.ActivityOptions
import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.android.instantapps.InstantApps
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.livefront.bridge.Bridge
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.BrowseFragment
import org.alriria.android.tv.mobile.fragment.DocshowcaseFilmFragment
import org.alriria.android.tv.mobile.fragment.DocshowcaseListingFragment
import org.alriria.android.tv.mobile.fragment.DownloadsListFragment
import org.alriria.android.tv.mobile.fragment.EpisodeFragment
import org.alriria.android.tv.mobile.fragment.FilmsListingFragment
import org.alriria.android.tv.mobile.fragment.HomeFragment
import org.alriria.android.tv.mobile.fragment.ListSeriesFragment
import org.alriria.android.tv.mobile.fragment.MoreFragment
import org.alriria.android.tv.mobile.fragment.OriginalFilmFragment
import org.alriria.android.tv.mobile.fragment.PrerollFragment
import org.alriria.android.tv.mobile.fragment.SeenItFragment
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.alriria.android.tv.mobile.fragment.StackFragment
import org.alriria.android.tv.mobile.view.LoaderView

/**
 * Registered as its own back-stack listener in `createNavigation`. It is removed as an auth-state
 * listener in `onDestroy`, although this code never adds it as one.
 */
class RootActivity : AppCompatActivity(), FragmentManager.OnBackStackChangedListener, FirebaseAuth.AuthStateListener {

    private var mToggle: ActionBarDrawerToggle? = null
    /**
     * Looked up in `onCreate` after the first fragment push. It stays null until then, which is
     * why every use goes through `?.`.
     */
    var bottomNavigation: BottomNavigationView? = null
    /**
     * Written by `pushFragment` and `pushSeriesFragment`. In the shared-element path it ends up
     * holding the outgoing fragment, so that fragment's exit and return transitions can be set.
     */
    private var lastFragment: Fragment? = null
    /**
     * Callback stored by `showEpisode` when a preroll starts and invoked by `PrerollEnded`. It
     * then starts the real playback of the episode that was held back.
     */
    private var onPrerollEnded: (() -> Unit)? = null
    /**
     * True from a successful `playPreroll` until `PrerollEnded`. It decides whether an automatic
     * preroll end must also swipe the preroll view away.
     */
    private var prerollPlaying: Boolean = false
    /**
     * Bottom-nav menu id for the seen-it tab. That tab is added programmatically in `onCreate`, so
     * it has no resource id and must not collide with any `R.id.nav_*` value.
     */
    private val seenItItemId = 99

    /**
     * Each tab pushes its fragment under its own back-stack tag. `pushFragment` pops everything
     * down to and including an earlier entry with that tag, so repeated tab taps don't pile up
     * copies.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.nav_home -> pushFragment(HomeFragment(), backStackTag = BACK_STACK_HOME_TAG)
            R.id.nav_browse -> pushFragment(BrowseFragment(), backStackTag = BACK_STACK_BROWSE_TAG)
            // Handled through `showSeenIt` rather than `pushFragment` so the new-label badge is
            // hidden and the episode player moves into PiP as well.
            seenItItemId -> showSeenIt()
            R.id.nav_downloads -> pushFragment(DownloadsListFragment(), backStackTag = BACK_STACK_DOWNLOADS_TAG)
            R.id.nav_search -> pushFragment(SearchFragment(), backStackTag = BACK_STACK_SEARCH_TAG)
            R.id.nav_settings -> {
                val fragment = MoreFragment()
                // The More screen's login action runs `launchLoginView`, which either signs out or
                // starts the sign-in flow.
                fragment.setLoginListener { launchLoginView() }
                pushFragment(fragment, backStackTag = BACK_STACK_SETTINGS_TAG)
            }
        }
        // move the current episode player out of the way:
        episodeToPip()
        // Returning true marks the tapped item as selected, for every branch including unknown
        // ids.
        true
    }

    /**
     * Persisted in the private "RootActivity" preferences under "SeenItNewLabel", defaulting to
     * true so the badge shows until `showSeenIt` clears it. If the preferences object were null,
     * the getter reports false.
     */
    var mSeenItNew: Boolean
        set(value) {
            if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences("RootActivity", MODE_PRIVATE).edit()?.putBoolean("SeenItNewLabel", value)?.apply()
        }
        get() = if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences("RootActivity", MODE_PRIVATE).getBoolean("SeenItNewLabel", true) else false

    /**
     * Stored under "ShowWatched" in the same preferences file. It defaults to true, and to false
     * if no preferences object is available.
     */
    var mShowWatched: Boolean
        set(value) {
            if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences("RootActivity", MODE_PRIVATE).edit()?.putBoolean("ShowWatched", value)?.apply()
        }
        get() = if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences(
            "RootActivity",
            MODE_PRIVATE
        ).getBoolean("ShowWatched", true) else false

    // Time in seconds at which the browser was last launched
    private var mBrowserLaunchedStamp: Long
        get() = if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences(
            "RootActivity",
            MODE_PRIVATE
        ).getLong("browserLaunched", 0) else 0
        set(`val`) {
            // Written by both `forwardToBrowser` and `LaunchBrowser`. The default of 0 means the
            // first browser launch always passes the 10-second gap check in `forwardToBrowser`.
            if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences("RootActivity", MODE_PRIVATE).edit()?.putLong("browserLaunched", `val`)?.apply()
        }

    /**
     * Kept under "NotificationsTopic" with an empty-string default; `subscribeToTopic` only reads
     * it for logging.
     */
    private var mNotificationsTopic: String
        get() = if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences(
            "RootActivity",
            MODE_PRIVATE
        ).getString("NotificationsTopic", "") ?: "" else ""
        set(`val`) {
            if (getSharedPreferences("RootActivity", MODE_PRIVATE) != null) getSharedPreferences("RootActivity", MODE_PRIVATE).edit()?.putString("NotificationsTopic", `val`)?.apply()
        }

    /**
     * Only the FirebaseUI sign-in request started by `launchLoginView` is handled here; other
     * request codes only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)

            // Successfully signed in
            if (resultCode == Activity.RESULT_OK) {
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    // The welcome name falls back from display name to email to uid, so a provider
                    // that supplies neither name nor email still gets a greeting.
                    val username = user.displayName ?: user.email ?: user.uid
                    val welcomeMessage = String.format(getString(R.string.welcome), username)
                    val view = currentFocus
                    if (view != null) {
                        Snackbar.make(view, welcomeMessage, Snackbar.LENGTH_LONG).show()
                    }
                }
                return
            } else {
                // Sign in failed
                if (response == null) {
                    // User pressed back button
                    val view = currentFocus
                    if (view != null) {
                        Snackbar.make(view, R.string.sign_in_cancelled, Snackbar.LENGTH_LONG).show()
                    }
                    return
                }

                // A failed result with a non-null response is expected to carry an error. A
                // network failure gets its own message; everything else is logged and shown as
                // unknown.
                if (response.error!!.errorCode == ErrorCodes.NO_NETWORK) {
                    val view = currentFocus
                    if (view != null) {
                        Snackbar.make(view, R.string.no_internet_connection, Snackbar.LENGTH_LONG).show()
                    }
                    return
                }

                Log.e(TAG, "signin error: " + response.error)
                // Unlike the other branches, this Snackbar is anchored on the content root, so it
                // appears even when no view has focus.
                Snackbar.make(findViewById(android.R.id.content), R.string.unknown_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Anonymous users are treated the same as signed out, so only real accounts produce a
        // login event.
        val signedInUser = auth.currentUser.let { if (it?.isAnonymous == true) null else it }

        if (signedInUser != null) {
            var action = "logged_in"
            val now = Date().time
            val creationTimeStamp = signedInUser.getMetadata()?.getCreationTimestamp()
            val diffMillis = Math.abs((creationTimeStamp ?: 0L) - now)

            // An account created less than 10 s before this callback is reported as "created". A
            // missing creation time becomes 0, giving a huge difference and therefore "logged_in".
            if (diffMillis < 10000) {
                action = "created"
            }

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("action", action)
            firebaseAnalytics.logEvent("login", bundle)
        }
    }

    override fun onBackPressed() {
        // The episode fragment gets the first chance to consume back, for example to collapse its
        // player. Only if it declines does the normal fragment back stack pop.
        if (getEpisode()?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onBackStackChanged() {
        // Re-binds the toolbar and thumb listener to whatever fragment is now in the root frame.
        // With an empty frame it does nothing.
        setNavigationForFragment(supportFragmentManager.findFragmentById(R.id.root_frame) ?: return)
    }

    /**
     * Order matters here: the content view must exist before fragments or the bottom nav are
     * touched, and intent extras must be filled in before `startWithActivity` reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bridge restores any state it saved for this activity in `onSaveInstanceState`.
        Bridge.restoreInstanceState(this, savedInstanceState)
        setContentView(R.layout.activity_root)

        // Published for the static `instance` accessor, which is read later in this method for the
        // tablet check.
        mInstance = this

        createNavigation()
        createLogin()

        val activityIntent = intent
        var url = activityIntent.data

        // Otherwise, try to fetch the episode_url from the intent extras
        if (url == null) {
            // Notification-style launches can carry the URL as an `episode_url` extra. It is
            // copied into the intent data so later code, such as `forwardToBrowser`, reads one
            // place.
            val urlString = activityIntent.getStringExtra("episode_url")
            url = if (urlString != null) Uri.parse(urlString) else null
            activityIntent.setData(url)
        }

        // Precedence: a post-install action wins, then a post-install type/id pair, and only then
        // the launch URL. For example, a "login" action opens sign-in and the URL is not parsed
        // into extras at all.
        val action = activityIntent.getStringExtra(POSTINSTALL_ACTION)
        val type = activityIntent.getStringExtra(POSTINSTALL_CONTENT_TYPE)
        val id = activityIntent.getStringExtra(POSTINSTALL_CONTENT_ID)


        if (action != null) {
            if (action == "login") {
                launchLoginView()
            }
        } else if (id != null && type != null) {
            // These become the same extras `startWithActivity` reads, so post-install content is
            // shown just like a parsed link.
            activityIntent.putExtra("content_type", type)
            activityIntent.putExtra("content_id", id)
        } else if (url != null) {
            Log.d(TAG, "Launching: $url")

            // Parse and populate parsed parameters into intent extras.
            val extras = parseLaunchURL(Uri.parse(url.toString()), false)
            for ((key, value) in extras) {
                activityIntent.putExtra(key, value)
            }
            Log.d(TAG, "Parsed extras: $extras")
        }

        // Determine the notification topic for the user's timezone
        subscribeToTopic()

        // The home screen is pushed without a back-stack entry, so back from home leaves the
        // activity. On recreation this push is skipped.
        if (savedInstanceState == null) {
            pushFragment(HomeFragment(), false)
        }

        // Records one more app open with `AppReviewManager`.
        AppReviewManager(this).increaseOpenCount()


        // Runs synchronously on the extras filled in above. The redirect check below may later
        // replace what it shows.
        startWithActivity()

        // If we were launched with a content ID, make sure it exists or redirect. Asynchronous.
        if (url != null) {
            // Started after `startWithActivity`, so the locally parsed content appears first and a
            // server redirect can follow.
            checkForRedirect(Uri.parse(url.toString()))
        }


        bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // Clearing the tint list lets the menu icons keep their own colours.
        bottomNavigation?.itemIconTintList = null

        // The whole menu is rebuilt so the seen-it tab, whose id is the local value 99, sits
        // second. The other items keep their resource ids so the selection listener still matches
        // them.
        if (HasFeature("seenit")) {
            bottomNavigation?.menu?.clear()
            bottomNavigation?.menu?.add(0, R.id.nav_home, 0, R.string.home)?.setIcon(R.drawable.ic_nav_alriria_symbol)
            bottomNavigation?.menu?.add(0, seenItItemId, 0, R.string.seen_it_dfc1aa00_title)?.setIcon(R.drawable.ic_check_white_24dp)
            bottomNavigation?.menu?.add(0, R.id.nav_downloads, 0, R.string.downloads)?.setIcon(R.drawable.ic_download)
            bottomNavigation?.menu?.add(0, R.id.nav_search, 0, R.string.search)?.setIcon(R.drawable.ic_nav_search)
            bottomNavigation?.menu?.add(0, R.id.nav_settings, 0, R.string.more)?.setIcon(R.drawable.ic_hamburger)

            val currentDate = Date()
            // The "new" badge is shown only while the current epoch-millisecond time is below the
            // fixed cutoff and the user has not yet opened the seen-it tab.
            if (currentDate.time < 1685595128000 && mSeenItNew) {
                val badge = getOrCreateBadge(bottomNavigation!!, seenItItemId)
                if (badge != null) {
                    badge.visibility = View.VISIBLE
                    // The badge text is only set on tablets. Elsewhere the badge is made visible
                    // with whatever its layout shows.
                    var isTablet = instance?.resources?.getBoolean(R.bool.isTablet) ?: false
                    if (isTablet)
                        badge.text = getString(R.string.seen_it_dfc1aa00_new)
                }
            }
        }

        loadProgressTracker()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from FirebaseAuth's listener list when it is destroyed.
        FirebaseAuth.getInstance().removeAuthStateListener(this)
    }

    /**
     * Handles relaunches of the existing activity (search submissions and new deep links) with the
     * same URL normalization as `onCreate`, but without post-install handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent matters because `startWithActivity`, `forwardToBrowser` and
        // the preroll flag all read `intent`, not the parameter.
        setIntent(intent)

        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            if (query != null) {
                // A search query is only delivered if the search screen is the current root
                // fragment; otherwise it is dropped.
                val fragment = supportFragmentManager.findFragmentById(R.id.root_frame) as? SearchFragment
                fragment?.performSearch(query)
            }
        }

        // Same fallback as in `onCreate`: an `episode_url` extra stands in for missing intent
        // data.
        var url = intent.data
        if (url == null) {
            val urlString = intent.getStringExtra("episode_url")
            url = if (urlString != null) Uri.parse(urlString) else null
            intent.data = url
        }
        if (url != null) {
            // Parse and populate parsed parameters into intent extras.
            val extras = parseLaunchURL(Uri.parse(url.toString()), false)
            for ((key, value) in extras) {
                intent.putExtra(key, value)
            }

            // If we were launched with a content ID, make sure it exists or redirect. Asynchronous.
            checkForRedirect(Uri.parse(url.toString()))
        }

        // Extras from the new intent, including those just parsed, decide what to show.
        startWithActivity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        when (item.itemId) {
            // The toolbar up arrow goes through `onBackPressed`, so the episode player can
            // intercept it just like the system back key.
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Bridge restores state a second time here, after the superclass restore.
        Bridge.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Bridge writes this activity's state into the bundle before the superclass saves its own.
        Bridge.saveInstanceState(this, outState)

        // Do not store the fragments
        outState.putSerializable("android:support:fragments", null)
        // The fragments key is nulled before the superclass call, so no fragment state is written
        // into the bundle.
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Re-binds toolbar and thumb clicks on every start, because `onBackStackChanged` does not
        // fire when returning from another activity.
        val content = supportFragmentManager.findFragmentById(R.id.root_frame)
        if (content != null) {
            setNavigationForFragment(content)
        }
    }

    /**
     * Runs on a plain background thread because `RPC.redirectedURL` and the blocking
     * `parseLaunchURL(…, true)` must stay off the main thread. UI work is posted back with
     * `runOnUiThread` or through `forwardToBrowser`'s main-dispatcher launch.
     */
    fun checkForRedirect(data: Uri) {
        Thread(Runnable {
            // First see if we got redirected for a valid episode
            val url = RPC.redirectedURL(data).toString()

            // This second parse passes true, so it may consult the server and set `launch_browser`
            // on the intent.
            val redirectedUri = Uri.parse(url)
            val extras = parseLaunchURL(redirectedUri, true)

            // Only a changed path counts as a redirect, or a page that the first parse left to the
            // browser and the server lookup here resolved. A URL that differs only in its query
            // string is left as it is.
            if (redirectedUri.path != data.path || intent.getStringExtra("launch_browser") == "true" && extras["launch_browser"] == null) {
                // `&&` binds tighter than `||`, so this runs when the path changed, or when the
                // browser was flagged earlier and the server-aware parse no longer flags it.
                // Example: /fr/foo redirected to /series/foo/ep has a new path and is shown in the
                // app.
                Log.d(TAG, "Redirected final URL: $url")

                // Show the content the redirected URL points to.
                val contentType = extras["content_type"] ?: ""
                val contentId = extras["content_id"] ?: ""
                // The redirected URL replaces the intent data, so a later browser launch opens the
                // final address rather than the original one.
                this.intent.data = redirectedUri
                // Fragment and player work must happen on the UI thread.
                runOnUiThread { showContent(contentType, contentId) }
            }

            // Copies the parse result onto the intent as a boolean extra, which is the form
            // `forwardToBrowser` checks.
            if (extras["launch_browser"] != null) {
                intent.putExtra("launch_browser", true)
            }
            // Called whether or not a redirect happened; it decides from the intent extras whether
            // to open the browser.
            forwardToBrowser()
        }).start()
    }

    /**
     * Opens the current intent URL in the in-app browser when the intent is flagged
     * `launch_browser`. Launches are throttled to at most one every 10 s, measured with the
     * persisted stamp.
     */
    fun forwardToBrowser() {

        val extras = this.intent.extras
        if (extras == null)
            return

        // Whole seconds since the epoch, the same unit as `mBrowserLaunchedStamp`.
        val stamp = Calendar.getInstance().timeInMillis / 1000

        // Example: a stamp of 1000 and a prior launch at 995 gives 5 < 10, so nothing opens. At
        // 1005 it opens and the stamp becomes 1005.
        if (extras.getBoolean("launch_browser", false) && stamp - mBrowserLaunchedStamp >= 10) {
            mBrowserLaunchedStamp = stamp
            Log.d(TAG, "forwardToBrowser")
            if (getIntent().data != null) {
                // This can be called from the redirect thread, so the browser activity is started
                // from the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    LaunchBrowser(Uri.parse(getIntent().data.toString()))
                }
            }
        } else {
            Log.d(TAG, "Dont launch browser, elapsed: " + (mBrowserLaunchedStamp - stamp))
        }
    }

    /**
     * For a given launch URL, returns a parsed key/value Map representing if it's a
     * supported Episode, Series, or a presumed web page type.
     */
    fun parseLaunchURL(input: Uri, checkedForRedirect: Boolean): Map<String, String> {

        // Insertion order is kept, so the logged extras read in the order they were set.
        val extras = LinkedHashMap<String, String>()

        // First strip off any language symbols that are unneeded
        val url = Uri.parse(input.toString().replace("/(da|de|el|es|es-es|es-ES|fr|ga|he|hu|it|ja|nl|no|pt|ru|sv|zh|tt|zz)/".toRegex(), "/"))
        // Any `utm_*` query parameters become Firebase user properties for campaign attribution;
        // other parameters are ignored.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        for (param in url.queryParameterNames) {
            val value = url.getQueryParameter(param)
            if (param.startsWith("utm_")) {
                firebaseAnalytics.setUserProperty(param, value)
            }
        }

        // Routing is by the number of path segments after the language prefix is stripped. For
        // example, /de/series/x/y becomes /series/x/y, which has 3 segments and is an episode.
        when (url.pathSegments.size) {

            0 -> {
                // No path: nothing to parse
            }

            // Only /series and /tv are understood. Other single-segment pages go to the browser,
            // but only on the redirect pass, which also flags the intent directly.
            1 -> {
                if (url.pathSegments[0] == "series") {
                    // e.g. /series
                    extras["content_type"] = "series"
                } else if (url.pathSegments[0] == "tv") {
                    // e.g. /tv
                    extras["content_type"] = "live"
                } else if (checkedForRedirect) {
                    // The intent is also marked here, because `checkForRedirect` compares the
                    // intent's flag with this result to detect a server-resolved page.
                    extras["launch_browser"] = "true"
                    intent.putExtra("launch_browser", true)
                }
            }

            2 -> {
                // For 2seg paths, normalize the series name and check that it's a series page
                var seriesName = url.pathSegments[1]

                // Special case: some slugs map to a different series id.
                if (seriesName == "alex-morgan-in-his-own-voice") {
                    // Two slugs are rewritten to different series ids before the series check.
                    seriesName = "alex-morgan"
                } else if (seriesName == "alex-morgan-library-presents") {
                    seriesName = "am-library-presents"
                }

                // See if we are on a series page
                if (url.pathSegments[0] == "series" && seriesName != "documentary-showcase") {
                    // A two-segment /series/<id> link opens that series. The documentary-showcase
                    // slug is excluded and goes to the browser instead.
                    extras["content_type"] = "series"
                    extras["content_id"] = seriesName
                } else {
                    extras["launch_browser"] = "true"
                }
            }

            3 -> {
                // For 3seg paths, check if it's an episode and extract its path slug
                val seriesName = url.pathSegments[1]
                if (url.pathSegments[0] == "series" && seriesName != "documentary-showcase") {
                    // The whole stripped path becomes the episode id, for example "/series/x/y"
                    // rather than just "y".
                    val pathSlug = url.path
                    extras["content_type"] = "episode"
                    // The path is used as-is as the content id that `showContent` hands to
                    // `loadEpisode`.
                    extras["content_id"] = "$pathSlug"
                } else {
                    // If this is not a series or episode, let the browser handle it
                    extras["launch_browser"] = "true"
                }
            }

            else -> {
                // Four or more segments are never parsed locally, so the browser or the server
                // lookup below has to handle them.
                extras["launch_browser"] = "true"
            }
        }

        // Any RPC failure is logged and the locally parsed extras are returned unchanged, so a
        // network error leaves the browser fallback in place.
        try {

            // Before falling back to the browser, the path is asked of the server, only on the
            // redirect check's thread. If it resolves to an episode, it is shown in the app and the
            // browser flag is dropped.
            if (checkedForRedirect && extras["launch_browser"] == "true") {

                // The lookup uses the original input path, language prefix included, not the
                // stripped URL.
                val rpcRequest = RPC.episodeInfo("", input.path ?: "")
                var thumbInfo: Thumb? = null
                // runBlocking makes parseLaunchURL a blocking call here, on checkForRedirect's
                // background thread.
                runBlocking { thumbInfo = rpcRequest.await().episode }
                // Only a non-empty id of episode type overrides the browser fallback. Series or
                // other types from the server leave `launch_browser` set.
                if (thumbInfo?.id != null && thumbInfo?.id != "" && thumbInfo?.enumerateDataType() == Thumb.DataType.EPISODE) {
                    extras["content_type"] = "episode"
                    extras["content_id"] = thumbInfo?.id ?: ""
                    extras.remove("launch_browser")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "RPC Error: $e")
        }
        return extras
    }

    /**
     * Central navigation: it skips duplicates, collapses tab back stacks by tag, and sends
     * specific list-to-detail pairs through `pushSeriesFragment` for a shared-poster animation.
     * Everything else is a plain replace with fades.
     */
    fun pushFragment(fragment: Fragment, addToBackStack: Boolean = true, view: View? = null, backStackTag: String? = null) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.root_frame)
        // Do not push a fragment showing the same content again
        if (currentFragment is StackFragment && fragment is StackFragment && fragment.isSame(currentFragment)) {
            // Stops a repeated tap on the same series or episode card from stacking an identical
            // screen.
            return
        }
        if (backStackTag != null) {
            // Inclusive pop removes the earlier entry with this tag and everything above it, so
            // the tab's screen is re-added fresh on top.
            supportFragmentManager.popBackStack(backStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // Only these three list-to-detail pairs get the shared-element transition. `view` is the
        // tapped card the poster is taken from.
        if ((currentFragment is HomeFragment || currentFragment is BrowseFragment)
            && fragment is SeriesFragment && fragment !is DocshowcaseListingFragment) {
            pushSeriesFragment(fragment, addToBackStack, view)
            lastFragment = fragment
            return
        }
        if (currentFragment is DocshowcaseListingFragment && fragment is DocshowcaseFilmFragment) {
            pushSeriesFragment(fragment, addToBackStack, view)
            lastFragment = fragment
            return
        }
        if (currentFragment is FilmsListingFragment && fragment is OriginalFilmFragment) {
            pushSeriesFragment(fragment, addToBackStack, view)
            lastFragment = fragment
            return
        }

        // In this path `lastFragment` is the incoming fragment, unlike in `pushSeriesFragment`.
        lastFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        // Fades are only set up for back-stack pushes. The non-stacked push, such as the first
        // home screen, appears without them.
        if (addToBackStack) {
            fragment.enterTransition = Fade().excludeTarget(R.id.pager_title_strip, true)
            fragment.returnTransition = Fade().excludeTarget(R.id.pager_title_strip, true)
            currentFragment?.exitTransition = Fade().excludeTarget(R.id.pager_title_strip, true)
            currentFragment?.returnTransition = Fade().excludeTarget(R.id.pager_title_strip, true)
        }
        // The back-stack tag doubles as the fragment tag, so a later tab tap can find and pop this
        // entry by name.
        transaction.replace(R.id.root_frame, fragment, backStackTag)
        if (addToBackStack) {
            transaction.addToBackStack(backStackTag)
        }
        transaction.commit()
    }

    private fun pushSeriesFragment(fragment: SeriesFragment, addToBackStack: Boolean, view: View?) {
        // The tag is the current back-stack depth: with 3 entries the new one is tagged "3". That
        // keeps tags distinct from the tab tags and unique while the stack grows.
        val tag = supportFragmentManager.backStackEntryCount.toString()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.root_frame, fragment, tag)
        // Reordering is enabled so the shared-element transition can run between the outgoing and
        // incoming fragments.
        transaction.setReorderingAllowed(true)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }

        // Share the thumbnail poster with the new fragment
        val poster = view?.findViewById<ImageView>(R.id.thumb_poster)
        // The poster is only shared if the tapped card has one with a transition name. Otherwise
        // the push still happens with fades but no shared element.
        if (poster != null) {
            val transitionName = poster.transitionName
            if (transitionName != null) {
                val bitmap: Bitmap? = (poster.drawable as? BitmapDrawable)?.bitmap
                // The bitmap and name go into the new fragment's arguments so it can show the same
                // image at once. With null arguments nothing is stored.
                fragment.arguments?.putParcelable(SeriesFragment.KEY_POSTER_BITMAP, bitmap)
                fragment.arguments?.putString(SeriesFragment.KEY_POSTER_TRANSITION_NAME, transitionName)
                transaction.addSharedElement(poster, transitionName)
            }
        }

        // Read before the commit, so this is the outgoing fragment that receives the exit fade and
        // shared-element return.
        lastFragment = supportFragmentManager.findFragmentById(R.id.root_frame)
        val exitFade: Transition = Fade()
        exitFade.excludeTarget(R.id.pager_title_strip, true)
        // Exit fade, shared move and enter fade all last 300 ms, so the poster and the fades
        // finish together.
        exitFade.setDuration(300)
        lastFragment?.exitTransition = exitFade

        val enterSet = TransitionSet()
        // Uses the platform move transition for the poster on the way in; a separate set handles
        // the way back.
        enterSet.addTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move))
        enterSet.setDuration(300)
        fragment.sharedElementEnterTransition = enterSet

        val returnSet = TransitionSet()
        returnSet.addTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move))
        returnSet.setDuration(300)
        lastFragment?.sharedElementReturnTransition = returnSet

        val enterFade: Transition = Fade()
        enterFade.excludeTarget(R.id.pager_title_strip, true)
        enterFade.setDuration(300)
        fragment.enterTransition = enterFade
        // Lets the new fragment fade in while the old one is still fading out, instead of after
        // it.
        fragment.allowEnterTransitionOverlap = true
        transaction.commit()
    }

    /**
     * Called on every back-stack change and on `onStart` with the top fragment. Fragments that are
     * not `StackFragment`s are ignored.
     */
    fun setNavigationForFragment(fragment: Fragment) {
        val stackFragment = fragment as? StackFragment ?: return

        // Every stack fragment sends its thumbnail taps to `onThumb`, so routing rules live in one
        // place.
        stackFragment.setOnThumbListener { thumb, view -> onThumb(thumb, view) }

        // Each fragment provides its own toolbar, which becomes the action bar anew each time it
        // comes to the top.
        setSupportActionBar(stackFragment.getToolbar())
        supportActionBar?.setDisplayShowHomeEnabled(false)

        // The up arrow is hidden for fragments that disable back, such as a tab root, and shown
        // for the rest.
        if (stackFragment.isBackButtonDisabled) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun createNavigation() {
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    private fun getPreroll(): PrerollFragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_preroll) as? PrerollFragment
    }

    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.root_frame)
    }

    private fun getEpisode(): EpisodeFragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_episode) as? EpisodeFragment
    }

    private fun dismissEpisode() {
        getEpisode()?.dismissEpisode()
            ?: return
    }

    /**
     * Routes a tapped thumbnail by type: detail screens are pushed with the card view for the
     * poster animation, playable items go to the episode player, and web items go to the browser.
     */
    private fun onThumb(item: Thumb, view: View?) {
        val type = item.enumerateDataType()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.root_frame)
        // Films are checked first, so a film opens its film screen whatever its type. Inside a
        // film screen, a film thumb falls through to the type checks.
        if (item.IsFilm() && currentFragment !is OriginalFilmFragment) {
            pushFragment(OriginalFilmFragment.newInstance(item), true, view)
        } else if (type == Thumb.DataType.SERIES) {
            pushFragment(SeriesFragment.newInstance(item), true, view)
        } else if (type == Thumb.DataType.EPISODE) {
            // Episodes, documentaries, films, clips and vignettes all play in the episode player,
            // possibly after a preroll.
            showEpisode(item)
        } else if (type == Thumb.DataType.DOCUMENTARY) {
            showEpisode(item)
        } else if (type == Thumb.DataType.SCNFILMS) {
            showEpisode(item)
        } else if (type == Thumb.DataType.CLIP) {
            showEpisode(item)
        } else if (type == Thumb.DataType.VIGNETTE) {
            showEpisode(item)
        } else if (type == Thumb.DataType.DOCSHOWCASE) {
            // Documentary-showcase films get their own detail screen.
            pushFragment(DocshowcaseFilmFragment.newInstance(item), true, view)
        } else if (type == Thumb.DataType.SOCIALKIT || type == Thumb.DataType.NEWS) {
            // Social and news items only open in the browser when they carry a link; otherwise the
            // tap does nothing.
            if (item.link != null) {
                val uri = Uri.parse(item.link)
                LaunchBrowser(uri)
            }
        } else if (item.id == "documentary-showcase") {
            // Matched by id rather than type, and only reached when none of the type checks above
            // matched.
            pushFragment(DocshowcaseListingFragment.newInstance(item), true, view)
        } else if (type == Thumb.DataType.UNKNOWN) {
            // The shared live thumb plays in the player; any other unknown thumb is only logged.
            if (item == Thumb.live) {
                showEpisode(item)
            } else {
                Log.d(TAG, "Unknown thumb type for Id: ${item.id ?: "(null)"}, type: ${item.type}")
            }
        }
    }

    /**
     * Returns true only when a preroll was started. It needs an item with a preroll, the intent's
     * `play_preroll` extra set to "true" and a preroll fragment in its slot.
     */
    private fun playPreroll(item: Thumb): Boolean {
        if (shouldPlayPreroll(item) && supportFragmentManager.findFragmentById(R.id.fragment_preroll) is PrerollFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragment_preroll) as? PrerollFragment)?.let {
                    it.playPreroll(item)
                }
            // The flag is cleared on the intent, so later items from the same launch play without
            // a preroll.
            intent.putExtra("play_preroll", "false")
            prerollPlaying = true
            // The bottom navigation stays hidden until `PrerollEnded` restores it.
            bottomNavigation?.visibility = View.GONE
            return true
        }
        return false
    }

    private fun shouldPlayPreroll(item: Thumb): Boolean {
        // The extra is compared as a string, so only the literal "true" enables a preroll.
        return item.HasPreroll() && intent.getStringExtra("play_preroll") == "true"
    }

    /**
     * Called when a preroll stops. An automatic end while a preroll is playing also swipes the
     * preroll view away; a user-driven end skips that step.
     */
    fun PrerollEnded(userInteraction: Boolean) {
        if (!userInteraction) {
            if (prerollPlaying) {
                (supportFragmentManager.findFragmentById(R.id.fragment_preroll) as? PrerollFragment)?.let {
                        it.swipeUp()
                    }
            }
        }
        // Navigation is restored and the flag reset on every call, even if no preroll was playing.
        bottomNavigation?.visibility = View.VISIBLE
        prerollPlaying = false
        // Starts the held-back episode playback set up in `showEpisode`.
        onPrerollEnded?.invoke()
    }

    /**
     * The three post-install keys are public so an installer flow can set them; `onCreate` reads
     * them.
     */
    companion object {
        const val POSTINSTALL_ACTION = "postinstall_action"
        const val POSTINSTALL_CONTENT_TYPE = "postinstall_content_type"
        const val POSTINSTALL_CONTENT_ID = "postinstall_content_id"

        private val TAG = RootActivity::class.java.getSimpleName()
        /**
         * Request code that ties `launchLoginView`'s sign-in intent to `onActivityResult`.
         */
        private const val RC_SIGN_IN = 123
        private const val BACK_STACK_HOME_TAG = "BACK_STACK_HOME_TAG"
        private const val BACK_STACK_BROWSE_TAG = "BACK_STACK_BROWSE_TAG"
        private const val BACK_STACK_SEENIT_TAG = "BACK_STACK_SEENIT_TAG"
        private const val BACK_STACK_DOWNLOADS_TAG = "BACK_STACK_DOWNLOADS_TAG"
        private const val BACK_STACK_SEARCH_TAG = "BACK_STACK_SEARCH_TAG"
        private const val BACK_STACK_SETTINGS_TAG = "BACK_STACK_SETTINGS_TAG"

        /**
         * Set in `onCreate` and read through `instance`, for example for the tablet check.
         */
        private var mInstance: RootActivity? = null

        /**
         * Synchronized getter for the stored activity reference.
         */
        val instance: RootActivity?
            @Synchronized get() = mInstance
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Support for FCM                                                            //
    ////////////////////////////////////////////////////////////////////////////////

    private fun subscribeToTopic() {

        // Detect the user's timezone from the system preferences
        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone
        // Whole hours, cut toward zero by integer division. For example, UTC−5 gives −18000000 ms
        // and so −5; UTC+5:30 gives 5; UTC−2:30 gives −2.
        val tzOffset = tz.getOffset(calendar.timeInMillis) / 1000 / 60 / 60
        // Pick one of the notification topics from the timezone offset
        val user_country = if (tzOffset in -10..-2) "US" else "NON_US"
        // Offsets from −10 to −2 hours count as "US", so −5 gives "US_notifications" and 5 gives
        // "NON_US_notifications".
        val new_topic = user_country + "_notifications"
        Log.d(TAG, "Version = 2.0.5, Version Code = 232")
        Log.d(TAG, "Active topic is: $mNotificationsTopic")
        Log.d(TAG, "Determited topic is: $new_topic")
        System.out.print("FirebaseMessaging.getInstance().token = ${FirebaseMessaging.getInstance().token}")

        // get the device token
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token request is logged and ignored.
                Log.w(TAG, "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new Instance ID token
            val token = task.getResult()?.token

            // Only whether a token arrived is logged, not the token.
            Log.d(TAG, "Firebase token received: ${token != null}")
        }

        val date = Calendar.getInstance().time
        // The "Z" pattern prints the zone offset in RFC 822 form, such as −0500, for the log.
        val formatter = SimpleDateFormat("Z")
        val zoneOffset = formatter.format(date)
        val msg = String.format("offset tz: %s", zoneOffset)
        Log.d(TAG, msg)
    }

    /**
     * Maps a content type and id to a screen: episodes load asynchronously, a series may first
     * play a preroll, an empty series id lists all series, and "live" and "seenit" have fixed
     * targets.
     */
    fun showContent(type: String, id: String) {
        // An empty id is treated as "no episode". Only a non-empty id starts a load.
        if (type == "episode" && id != "") {
            GlobalScope.launch(Dispatchers.Main) {
                loadEpisode(id, this@RootActivity)
            }
        } else if (type == "series" && id != "") {
            GlobalScope.launch(Dispatchers.Main) {
                // With the preroll flag set, the series is fetched so its preroll can play. A
                // fetch failure shows a toast but the series screen is still pushed below.
                if (getIntent().getStringExtra("play_preroll") == "true") {
                    val seriesRequest = RPC.seriesInfo(id)
                    try {
                        var seriesThumb = seriesRequest.await()
                        playPreroll(seriesThumb)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@RootActivity, LoaderView.errorDescription(e), Toast.LENGTH_LONG).show()
                    }
                }
                // Pushed with the default back-stack handling and no tag or view, so there is no
                // poster animation.
                this@RootActivity.pushFragment(SeriesFragment.newInstance(id))
            }
        } else if (type == "series" && id == "") {
            // A bare /series link lists all series.
            this.pushFragment(ListSeriesFragment())
        } else if (type == "live") {
            // The live link plays the shared live thumb.
            this.showEpisode(Thumb.live)
        } else if (type == "seenit") {
            this.showSeenIt()
        } else {
            Log.d(TAG, "Could not find requested activity: type=$type id=$id")
        }
    }

    /**
     * Suspends until the episode RPC finishes, then hands the result to the player. Failures
     * become a toast with `LoaderView`'s error text.
     */
    private suspend fun loadEpisode(id: String, activity: RootActivity) {
        try {
            // Called from the main dispatcher, so `showEpisode` runs on the UI thread once the RPC
            // completes.
            activity.showEpisode(RPC.episodeInfo(id).await().episode)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, LoaderView.errorDescription(e), Toast.LENGTH_LONG).show()
        }
    }

    fun showEpisode(item: Thumb) {
        // Without an episode fragment in its slot, nothing is shown and any preroll is not
        // started.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_episode) as? EpisodeFragment ?: return
        // When a preroll starts, the episode is shown at once without playing, and it is shown
        // again, playing, once the preroll ends.
        if (playPreroll(item))
        {
            // Both false flags present the episode while the preroll runs; the callback below
            // shows it again with defaults once the preroll ends.
            fragment.showEpisode(item, false, false)
            // Only one pending callback is kept, so a later preroll replaces this one.
            onPrerollEnded = { fragment.showEpisode(item) }
        }
        else
        {
            fragment.showEpisode(item)
        }
    }

    /**
     * Shows the install prompt for the full app, handing the post-install actions along.
     */
    fun showInstallPrompt(postInstallActions: Map<String, Any>, referrer: String) {
        // Build the view intent carrying the post-install actions.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoapp.example/"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
        // Every value is stored as its `toString()` form, so non-string actions arrive as strings.
        val bundle = Bundle()
        for (entry in postInstallActions.entries) {
            bundle.putString(entry.key, entry.value.toString())
        }
        // The bundle goes on the view intent passed to the install prompt.
        intent.putExtras(bundle)

        // Display the install prompt for users without your installed app.
        InstantApps.showInstallPrompt(this, intent, 0 /* requestCode */, referrer)
    }

    /**
     * Opens `BrowserActivity` on the given URI, stamps the launch time and logs a "view" analytics
     * event with the URL.
     */
    fun LaunchBrowser(uri: Uri) {
        Log.d(TAG, "Launch browser: '$uri'")
        // Stamping here as well means direct launches, such as news items, also count toward
        // `forwardToBrowser`'s 10-second throttle.
        mBrowserLaunchedStamp = Calendar.getInstance().timeInMillis / 1000
        val intent = Intent(applicationContext, BrowserActivity::class.java)
        intent.putExtra(BrowserActivity.BROWSER_START_URL, uri.toString())

        // A scene-transition animation is requested for the browser activity start.
        val options = ActivityOptions.makeSceneTransitionAnimation(this)

        // Log this event to Firebase
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("view", uri.toString())
        // Each browser launch logs a "view" event carrying the full URL.
        firebaseAnalytics.logEvent("view", bundle)

        // The browser is started with the scene-transition options built above.
        startActivity(intent, options.toBundle())
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Support for Login Notifications                                            //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Starts the Firebase sign-in flow, or signs the current user out if one is signed in.
     */
    internal fun launchLoginView() {
        // A non-anonymous user makes this a sign-out; anonymous or no user makes it a sign-in.
        var user = FirebaseAuth.getInstance().currentUser

        if (user != null && !user.isAnonymous) {
            // Sign out the current user
            AuthUI.getInstance()
                    .signOut(this)
                    .addOnCompleteListener { task ->
                        val view = currentFocus
                        if (view != null) {
                            Snackbar.make(view, R.string.signed_out, Snackbar.LENGTH_LONG).show()
                        }
                    }
        } else {
            // Choose authentication providers
            val providers = listOf(
                    AuthUI.IdpConfig.EmailBuilder().build(),
                    AuthUI.IdpConfig.GoogleBuilder().build(),
                    AuthUI.IdpConfig.FacebookBuilder().build())

            // Create and launch sign-in intent
            startActivityForResult(
                    AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(providers)
                            .setIsSmartLockEnabled(true, true)
                            .setTheme(R.style.AuthenticationTheme)
                            .build(),
                    RC_SIGN_IN)
        }
    }

    private fun createLogin() {
    }

    /**
     * Returns the badge view inside a bottom-nav item, inflating the badge layout into the item
     * the first time. Returns null if no item view has that id.
     */
    private fun getOrCreateBadge(bottomNavigationView: View, resId: Int): TextView? {
        var result: TextView? = null
        // The menu item id is used as a view id here.
        val menuItemView = bottomNavigationView.findViewById<ViewGroup>(resId)
        if (menuItemView != null) {
            result = menuItemView.findViewById(R.id.menuItemBadge)
            // Inflation is attached to the item view, so later calls find the same badge instead
            // of adding another.
            if (result == null) {
                LayoutInflater.from(menuItemView.context).inflate(R.layout.menu_item_badge, menuItemView, true)
                result = menuItemView.findViewById(R.id.menuItemBadge)
            }
        }
        return result
    }

    /**
     * Opens the seen-it tab, hides its badge and stores that it has been seen, so `onCreate` stops
     * showing the badge. It also moves any episode into picture-in-picture.
     */
    fun showSeenIt() {
        pushFragment(SeenItFragment(), backStackTag = BACK_STACK_SEENIT_TAG)
        // Looks the bottom nav up again by id, so this works even when the `bottomNavigation`
        // field is still null.
        val badge = getOrCreateBadge(findViewById<View>(R.id.bottom_navigation), seenItItemId)
        if (badge != null) {
            badge.visibility = View.GONE
        }
        // Persisted, so the badge stays off on later launches.
        mSeenItNew = false

        // Moves any open episode into picture-in-picture instead of leaving it over the new
        // screen.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_episode) as? EpisodeFragment
        fragment?.showPIP()
    }

    /**
     * Used on every tab selection. It sends the episode player its back action, which the tab
     * listener relies on to move the player aside.
     */
    private fun episodeToPip()
    {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_episode) as? EpisodeFragment
        fragment?.onBackPressed()
    }

    /**
     * Installs a fresh default SSL socket factory for HTTPS connections, validated
     * against the platform's trust store.
     */
    private fun disableSSLCertificateChecking() {
        try {
            val sc = SSLContext.getInstance("TLS")
            // Null trust managers fall back to the platform's default certificate validation
            sc.init(null, null, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

    }

    fun HasFeature(name: String): Boolean {
        Locale.getDefault().language
        name == "seenit"
        // Every feature is currently enabled
        return true
    }

    /**
     * Acts on the intent's `content_type`/`content_id` extras. With no extras it does nothing;
     * missing keys become empty strings, which `showContent` only logs.
     */
    private fun startWithActivity() {
        val extras = intent.extras ?: return

        val type = extras.getString("content_type", "")
        val paramId = extras.getString("content_id", "")
        val activity = extras.getString("activity_source")
        // An `activity_source` extra is logged as an "ott_open" analytics event together with the
        // content id.
        if (activity != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("activity_source", activity)
            bundle.putString("content_id", paramId)
            firebaseAnalytics.logEvent("ott_open", bundle)
        }

        // Called from both `onCreate` and `onNewIntent`, so the same extras can be shown again if
        // the intent is unchanged.
        this.showContent(type, paramId)
    }

    private fun loadProgressTracker() {
    }

}
