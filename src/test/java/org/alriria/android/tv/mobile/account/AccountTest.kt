/*
 * Runs the app under Robolectric against a local ContentServer and checks sign-in and sign-out,
 * per-user watch progress, the Favorites list (My List) and the Seen It screen. Before each test,
 * a new server starts, the user is signed out and the whole database is cleared. The helpers find
 * a row by its shown text, walk up to the RecyclerView child that takes the click, click it, and
 * then let the looper run so the answers come back. Sign-in goes through StandInSignInActivity:
 * the activity the app started for a result is built, its provider button is pressed, and the
 * result is handed back to the app's activity. The assertions read the screen's text, the database
 * under users/, and ProgressTracker.
 */
package org.alriria.android.tv.mobile.account

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.StandInSignInActivity
import com.google.android.exoplayer2.Player
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.play
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.view.MainPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: ContentServer

    /**
     * The root of the database is set to null so that no user's progress, logons or list carries
     * over from an earlier test.
     */
    @Before fun start() {
        server = ContentServer.start(0)
        FirebaseAuth.getInstance().signOut()
        FirebaseDatabase.getInstance().reference.setValue(null)
        // answers cached by an earlier test name the previous server's port
        org.alriria.android.tv.mobile.feed.RPC.cache.evictAll()
    }
    /**
     * Stops whichever server the field holds when the test ends.
     */
    @After fun stop() = server.stop()



    /** Taps the list row (a RecyclerView child) that shows the text. */
    private fun tapRow(activity: Activity, text: String) {
        // Starts at the shown TextView and climbs to the list's direct child, which is the row
        // that holds the click listener.
        var v: View = shownText(activity.window.decorView, text)
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        AppLauncher.settle(1)
    }

    /** Taps the list row whose own text (not the bottom bar's label) is the text. */
    private fun tapListRow(activity: Activity, text: String) {
        // Unlike tapRow, this takes the first shown TextView with that text that has a
        // RecyclerView among its ancestors, so a bottom-bar label with the same words is skipped.
        var v: View = views(activity.window.decorView).filterIsInstance<TextView>().first {
            it.isShown && it.text.toString() == text && generateSequence(it.parent) { p -> p.parent }.any { p -> p is RecyclerView }
        }
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        AppLauncher.settle(1)
    }

    private fun tapNav(activity: RootActivity, itemId: Int) {
        // Clicks the item's view in the bottom navigation directly; bottomNavigation must already
        // be set, or the !! throws.
        activity.bottomNavigation!!.findViewById<View>(itemId).performClick()
        AppLauncher.settle(1)
    }

    private fun text(activity: Activity) = AppLauncher.screenText(activity)

    /** The texts of the main screen under the player. */
    private fun listText(activity: Activity) = AppLauncher.texts(activity.findViewById(R.id.root_frame))

    /**
     * Reads the unwatched count that the Seen It row of a show displays, for example "5
     * unwatched".
     */
    private fun unwatched(activity: Activity, show: String) =
        rowOf(activity, show).findViewById<TextView>(R.id.unwatched_text).text.toString()

    /**
     * Reads the task's result straight away, so the read must already be complete when get()
     * returns. Numbers come back as Long, which is why the tests compare with values such as 1L or
     * cast to Number.
     */
    private fun db(path: String): Any? = FirebaseDatabase.getInstance().reference.child(path).get().result!!.value

    /**
     * Climbs from the title's TextView to the row the RecyclerView holds, so callers can look up
     * that row's own views.
     */
    private fun rowOf(activity: Activity, title: String): View {
        var v: View = shownText(activity.window.decorView, title)
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Sends a DOWN and an UP with the same time at the row's centre, in the list's coordinates,
     * through the RecyclerView's dispatchTouchEvent, so any touch handling on the list sees the
     * tap rather than only the row's click listener.
     */
    private fun tapInList(row: View) {
        val list = row.parent as RecyclerView
        val time = SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        AppLauncher.settle(1)
    }

    /**
     * Signs in through the More tab's sign-in row, with the email provider unless another label is
     * given.
     */
    private fun signInFromMore(activity: RootActivity, provider: String = "Sign in with email") {
        tapNav(activity, R.id.nav_settings)
        tapRow(activity, "Sign in to Alriria TV")
        completeSignIn(activity, activity, provider)
    }

    /** Completes the sign-in screen the app started, choosing the provider button, as the user would. */
    private fun completeSignIn(root: Activity, from: Activity, label: String) {
        val started = shadowOf(from).nextStartedActivityForResult
        val signIn = Robolectric.buildActivity(StandInSignInActivity::class.java, started.intent).setup().get()
        views(signIn.window.decorView).filterIsInstance<Button>().first { it.text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the auth state reaches its listeners before the result comes back
        // The result goes to root, the activity that waits for it, which can differ from the
        // activity that started the sign-in.
        shadowOf(root).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        AppLauncher.settle(1)
    }

    /**
     * Backing out must leave no email user. Signing in with email retitles the row "Sign out" and
     * counts one logon, and signing out leaves an anonymous user.
     */
    @Test
    fun signInAndOutFromMoreTellsTheUserAndRetitlesTheRow() {
        val activity = AppLauncher.launch() as RootActivity
        tapNav(activity, R.id.nav_settings)

        // backing out of the sign-in screen
        tapRow(activity, "Sign in to Alriria TV")
        val started = shadowOf(activity).nextStartedActivityForResult
        val signIn = Robolectric.buildActivity(StandInSignInActivity::class.java, started.intent).setup()
        signIn.get().onBackPressed()
        shadowOf(activity).receiveResult(started.intent, shadowOf(signIn.get()).resultCode, shadowOf(signIn.get()).resultIntent)
        AppLauncher.settle(1)
        assertEquals(null, FirebaseAuth.getInstance().currentUser?.email)

        tapRow(activity, "Sign in to Alriria TV")
        completeSignIn(activity, activity, "Sign in with email")
        var shown = text(activity)
        assertTrue(shown.toString(), shown.contains("Sign out"))
        assertEquals(1L, db("users/local-email/logons"))

        tapRow(activity, "Sign out")
        shown = text(activity)
        assertTrue(shown.toString(), shown.contains("Sign in to Alriria TV"))
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    @Test
    fun watchProgressIsKeptPerUserDrawnOnThumbsAndMarkedWatchedAtTheEnd() {
        val activity = AppLauncher.launch() as RootActivity
        signInFromMore(activity)
        tapNav(activity, R.id.nav_home)
        tapRow(activity, "New Moorings")
        val player = activity.findViewById<MainPlayerView>(R.id.player_root)
        for (i in 1..5) if (player.mPlayer?.playbackState != Player.STATE_READY) { AppLauncher.settle(1); play(1) }
        play(4)
        tapRow(activity, "Storm Watch")
        val elapsed = (db("users/local-email/progress/hl-201/elapsed") as Number).toDouble()
        assertTrue("$elapsed", elapsed in 3.0..6.0)
        assertTrue("${db("users/local-email")}", (db("users/local-email/watchedVOD") as Number).toDouble() >= 2.0)

        // the series page's episode thumb draws it
        activity.showContent("series", "harbor-lights")
        AppLauncher.settle(1)
        // The thumb's bar has a max of 12, and its progress is the saved elapsed time cut to whole
        // seconds, so 4.7 seconds shows as 4.
        val bar = rowOf(activity, "New Moorings").findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(12, bar.max)
        assertEquals(elapsed.toInt(), bar.progress)

        // played on to the end: marked watched, the bar full
        tapRow(activity, "New Moorings")
        // After ten more seconds, which is beyond the bar's max of 12, the stored entry reads
        // watched true, elapsed -1 and ended 1, and the bar is full.
        play(10)
        val stored = db("users/local-email/progress/hl-201") as Map<*, *>
        assertEquals(stored.toString(), true, stored["watched"])
        assertEquals(stored.toString(), -1L, stored["elapsed"])
        assertEquals(stored.toString(), 1L, stored["ended"])
        assertEquals(bar.max, rowOf(activity, "New Moorings").findViewById<ProgressBar>(R.id.progress_bar).progress)
    }

    @Test
    fun myListAddsFromTheEpisodeAfterSignInListsEditsAndEmptiesOnSignOut() {
        // The link opens the First Light episode directly; tapping the star without a signed-in
        // user opens a sheet that asks for sign-in before adding.
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light") as RootActivity
        AppLauncher.settle(1)
        val star = activity.findViewById<MaterialButton>(R.id.add_to_list_button)
        star.performClick()
        AppLauncher.settle(1)
        // not signed in: the sheet asks first
        val sheet = ShadowDialog.getLatestDialog()!!
        views(sheet.window!!.decorView).first { it.id == R.id.google_button }.performClick()
        AppLauncher.settle(1)
        completeSignIn(activity, activity, "Sign in with Google")
        val sheetText = views(sheet.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(sheetText.toString(), sheetText.contains("Welcome, Local Google user"))
        // After signing in through the sheet, the episode is in the list and the star shows the
        // full icon.
        assertEquals(R.drawable.star_full, shadowOf(star.icon).createdFromResId)

        tapNav(activity, R.id.nav_settings)
        tapRow(activity, "Favorites")
        assertTrue(text(activity).toString(), text(activity).contains("First Light"))

        // signing out clears the user's list from screen; signing in again reads it back
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Sign out")
        tapListRow(activity, "Favorites")
        assertFalse(listText(activity).toString(), listText(activity).contains("First Light"))
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Sign in to Alriria TV")
        completeSignIn(activity, activity, "Sign in with Google")
        tapListRow(activity, "Favorites")
        assertTrue(listText(activity).toString(), listText(activity).contains("First Light"))
        // back to the list from another tab: its rebuilt view shows the list again
        tapNav(activity, R.id.nav_home)
        // Popping the back stack after the Home tab brings the Favorites screen back with a new
        // view, which must read the list again.
        activity.supportFragmentManager.popBackStack()
        AppLauncher.settle(1)
        assertTrue(listText(activity).toString(), listText(activity).contains("First Light"))
        // The downloads label serves as the empty message here: it is hidden while the list holds
        // First Light and shown once it is deleted.
        val empty = activity.findViewById<View>(R.id.downloads_label)
        assertEquals(View.GONE, empty.visibility)

        // edit mode: select the thumb and delete it
        activity.findViewById<View>(R.id.action_edit).performClick()
        AppLauncher.settle(1)
        tapInList(rowOf(activity, "First Light"))
        activity.findViewById<View>(R.id.action_delete).performClick()
        AppLauncher.settle(1)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(emptyList<String>(), ProgressTracker.getMyList())
        // and from the user's stored list, so it does not come back at the next sign-in
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // A deleted list reads as null from the database, so null counts as empty.
        assertEquals(emptyList<String>(), db("users/$uid/mylist") ?: emptyList<String>())
    }

    /**
     * The taller screen lets the lists lay out every row the assertions look for, since a
     * RecyclerView only creates rows that fit.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun seenItListsShowsWithUnwatchedCountsTicksEpisodesAndHidesWatchedOnes() {
        val activity = AppLauncher.launch() as RootActivity
        signInFromMore(activity)
        tapNav(activity, 99) // the Seen It item RootActivity adds to the bottom bar
        val shown = text(activity)
        for (expected in listOf("Show unwatched only", "Harbor Lights", "Season 1", "Season 2", "Low Tide", "The Quiet Orchard", "Blossom"))
            assertTrue("$expected in $shown", shown.contains(expected))
        // Harbor Lights starts at 5 unwatched; ticking Low Tide brings it to 4, and the episode's
        // own Seen It button brings it to 3.
        assertEquals("5 unwatched", unwatched(activity, "Harbor Lights"))
        assertEquals("3 unwatched", unwatched(activity, "The Quiet Orchard"))

        // "unwatched only" starts off; switched on, a ticked episode leaves the list
        activity.findViewById<SwitchCompat>(R.id.unwatched_switch).performClick()
        // play advances the main looper's clock, so work posted after the click runs before the
        // next step.
        play(1)
        rowOf(activity, "Low Tide").findViewById<ImageButton>(R.id.checkbox_button).performClick()
        play(2)
        assertTrue(ProgressTracker.videoMarkedWatched("hl-102"))
        assertFalse(listText(activity).contains("Low Tide"))
        assertEquals("4 unwatched", unwatched(activity, "Harbor Lights"))

        // the episode's own Seen It button: the list beneath follows through SeenItEventBus
        var refreshes = 0
        // Counts the list's onChanged calls, to check that a single Seen It tap causes exactly one
        // refresh.
        activity.findViewById<RecyclerView>(R.id.seen_it_list).adapter!!
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { refreshes++ }
            })
        shownText(activity.window.decorView, "Fog Signal").performClick()
        AppLauncher.settle(1)
        activity.findViewById<View>(R.id.seenit_button).performClick()
        AppLauncher.settle(1)
        assertEquals(1, refreshes) // one event on SeenItEventBus, one refresh
        play(3) // the mark stays while the episode plays on
        assertTrue(ProgressTracker.videoMarkedWatched("hl-103"))
        assertEquals("3 unwatched", unwatched(activity, "Harbor Lights"))
        assertFalse(listText(activity).contains("Fog Signal"))

        // More -> Seen It, the switch off shows watched ones again, ticked
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Seen It")
        assertTrue(listText(activity).contains("Harbor Lights"))
        activity.findViewById<SwitchCompat>(R.id.unwatched_switch).performClick()
        play(1)
        val tick = rowOf(activity, "Low Tide").findViewById<ImageButton>(R.id.checkbox_button)
        assertEquals(R.drawable.checkbox_marked, shadowOf(tick.drawable).createdFromResId)
        assertTrue(listText(activity).contains("Fog Signal"))

        // a show's title folds its episodes away
        shownText(activity.window.decorView, "The Quiet Orchard").performClick()
        AppLauncher.settle(1)
        assertFalse(listText(activity).contains("Blossom"))
    }

    @Test @Config(qualifiers = "h1000dp")
    fun moreRowsOpenTheirScreens() {
        val activity = AppLauncher.launch() as RootActivity
        fun top() = activity.supportFragmentManager.findFragmentById(R.id.root_frame)!!.javaClass
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Sign in to Alriria TV")
        assertEquals(StandInSignInActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        val rows = listOf(
            "Favorites" to org.alriria.android.tv.mobile.fragment.MyListFragment::class.java,
            "Seen It" to org.alriria.android.tv.mobile.fragment.SeenItFragment::class.java,
            "Schedule" to org.alriria.android.tv.mobile.fragment.ScheduleFragment::class.java,
            "Series" to org.alriria.android.tv.mobile.fragment.ListSeriesFragment::class.java,
            "Films" to org.alriria.android.tv.mobile.fragment.FilmsListingFragment::class.java,
            "Documentary Showcase" to org.alriria.android.tv.mobile.fragment.DocshowcaseListingFragment::class.java,
            "Settings" to org.alriria.android.tv.mobile.fragment.SettingsFragment::class.java)
        for ((row, screen) in rows) {
            tapNav(activity, R.id.nav_settings)
            tapListRow(activity, row)
            assertEquals(row, screen, top())
        }
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Live TV")
        val player = activity.findViewById<MainPlayerView>(R.id.player_root)
        assertTrue(player.mPlayer?.currentMediaItem?.playbackProperties?.uri.toString(), player.mPlayer?.currentMediaItem?.playbackProperties?.uri.toString().contains("/live/master.m3u8"))
    }

    @Test @Config(qualifiers = "h1000dp")
    fun settingsSignInDeleteConfirmQualityWifiAndSubtitleLanguagesGoToTheDownloadPreferences() {
        val activity = AppLauncher.launch() as RootActivity
        tapNav(activity, R.id.nav_settings)
        tapListRow(activity, "Settings")
        tapListRow(activity, "Sign in to Alriria TV")
        completeSignIn(activity, activity, "Sign in with email")
        assertTrue(text(activity).toString(), text(activity).contains("Sign out"))

        // deleting all downloads asks first
        tapListRow(activity, "Delete all downloads")
        // The negative button dismisses the confirmation, so the downloads stay.
        val confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(confirm.isShowing)
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()

        val prefs = activity.getSharedPreferences(org.alriria.android.tv.mobile.fragment.SettingsFragment.PREFS_FILENAME, android.content.Context.MODE_PRIVATE)
        tapListRow(activity, "Video quality")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        AppLauncher.settle(1)
        assertEquals("higher", prefs.getString("pref_video_quality", null))
        assertTrue(text(activity).toString(), text(activity).contains("Higher"))

        // The preference is read with a default of true, so false means the tap turned it off.
        tapListRow(activity, "Download on Wi-Fi only")
        assertFalse(prefs.getBoolean("pref_wifi_only", true))

        tapListRow(activity, "Subtitle languages for downloads")
        val languages = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val names = (0 until languages.listView.adapter.count).map { languages.listView.adapter.getItem(it).toString() }
        // Each language name must appear only once; French is picked and saved as the tag "fr".
        assertEquals(names.distinct(), names)
        val french = names.indexOf("French")
        languages.listView.performItemClick(null, french, french.toLong())
        languages.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppLauncher.settle(1)
        assertEquals(setOf("fr"), prefs.getStringSet("pref_download_subtitle_languages", null))
    }

    /**
     * Adding in the order hl-102, qo-101, hl-101 reads back reversed, with the newest first.
     */
    @Test
    fun myListShowsTheNewestAdditionFirst() {
        AppLauncher.launch() as RootActivity
        for (id in listOf("hl-102", "qo-101", "hl-101")) ProgressTracker.toggleToMyList(id)
        AppLauncher.settle(1)
        assertEquals(listOf("hl-101", "qo-101", "hl-102"), ProgressTracker.getMyList())
    }

    /**
     * A change to the signed-in user's stored list reaches ProgressTracker, and setting it to null
     * empties the list.
     */
    @Test
    fun myListFollowsTheSameAccountsListChangedOnAnotherDevice() {
        val activity = AppLauncher.launch() as RootActivity
        signInFromMore(activity)
        ProgressTracker.toggleToMyList("hl-101")
        AppLauncher.settle(1)
        val stored = FirebaseDatabase.getInstance().reference.child("users/${FirebaseAuth.getInstance().currentUser!!.uid}/mylist")
        // the other device adds qo-102 on top
        stored.setValue(listOf("qo-102", "hl-101"))
        AppLauncher.settle(1)
        assertEquals(listOf("qo-102", "hl-101"), ProgressTracker.getMyList())
        // and then empties the list
        stored.setValue(null)
        AppLauncher.settle(1)
        assertEquals(emptyList<String>(), ProgressTracker.getMyList())
    }

    @Test
    fun signingInStopsFollowingTheAnonymousUsersList() {
        val activity = AppLauncher.launch() as RootActivity
        val anonymous = FirebaseAuth.getInstance().currentUser!!
        assertTrue(anonymous.isAnonymous)
        signInFromMore(activity)
        FirebaseDatabase.getInstance().reference.child("users/${anonymous.uid}/mylist/0").setValue("qo-101")
        AppLauncher.settle(1)
        assertFalse(ProgressTracker.getMyList().toString(), ProgressTracker.getMyList().contains("qo-101"))
    }

    @Test
    fun myListThatFailsToLoadShowsTheError() {
        val activity = AppLauncher.launch() as RootActivity
        ProgressTracker.toggleToMyList("hl-101")
        server.stop()
        tapNav(activity, R.id.nav_settings)
        tapRow(activity, "Favorites")
        assertEquals("Could not load data. Please check your internet connection and try again.", ShadowToast.getTextOfLatestToast())
        server = ContentServer.start(0)
    }
}
