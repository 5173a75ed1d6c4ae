/*
 * Launches the app the way a user or a link would, through AppLauncher with a URL or intent
 * extras. It then checks the media URI the player is handed, the position and playback state, and
 * the screens the app builds around the player. Time passes through AppLauncher.settle and
 * AppLauncher.play, and an end of playback is injected by calling onPlayerStateChanged on
 * MainPlayerView or PrerollPlayerView. start signs out of Firebase, empties the database root and
 * starts a content server; stop calls AppLauncher.stopAll and then stops the server. drag and
 * doubleTap build MotionEvent sequences by hand, and pickers get their results back through
 * receiveResult.
 */
package org.alriria.android.tv.mobile.player

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.play
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.tap
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.BrowserActivity
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.EpisodeBarCtaFragment
import org.alriria.android.tv.mobile.fragment.PickerActivity
import org.alriria.android.tv.mobile.fragment.UpnextFragment
import org.alriria.android.tv.mobile.view.MainPlayerView
import org.alriria.android.tv.mobile.view.PrerollPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/**
 * Series page, episode player, live TV, pre-roll and up next, from the app's start. The player's
 * renderers don't decode here, so the tests look at what the player is given (media URI, seeks)
 * and what the app does with what it reports (state changes, position as the clock runs).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * A new server per test; the URIs the player receives point at its loopback port.
     */
    private lateinit var server: ContentServer

    @Before fun start() {
        server = ContentServer.start(0)
        FirebaseAuth.getInstance().signOut()
        // Setting the root to null removes every stored user's data, so a test that reads progress
        // back sees only what it wrote itself.
        FirebaseDatabase.getInstance().reference.setValue(null)
    }
    @After fun stop() {
        // The app's launched activities are stopped before the server they load from.
        AppLauncher.stopAll()
        server.stop()
    }

    /** A finger's path over the view as Android delivers it: down at the first point, up at the last. */
    private fun drag(view: View, vararg points: Pair<Float, Float>) {
        // All events share this down time and are spaced 20 ms apart: five points give DOWN at 0
        // ms, MOVEs at 20, 40 and 60 ms, and UP at 80 ms. Repeating the last point makes the final
        // MOVE and the UP land on the same spot.
        val start = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x, y, 0))
        }
    }

    private fun doubleTap(view: View) {
        val start = SystemClock.uptimeMillis()
        // Downs come at 0 and 150 ms and ups at 50 and 200 ms, all at (20, 20). Events of the
        // second press carry start + 150 as their down time, as a second real touch would, so a
        // double-tap detector can compare the two presses.
        for ((time, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(start + if (time < 150) 0 else 150, start + time, action, 20f, 20f, 0))
    }

    /**
     * The !! fails the test whenever the view holds no player.
     */
    private fun player(activity: Activity) = activity.findViewById<MainPlayerView>(R.id.player_root).mPlayer!!

    /**
     * Null when there is no player or no current media item, so callers' !! turns a missing stream
     * into a failure.
     */
    private fun uri(player: Player?) = player?.currentMediaItem?.playbackProperties?.uri?.toString()

    @Test
    fun seriesPageShowsItsListsSharesAndReloadsTheChosenSeasonOrCampaign() {
        // Opens the series page from intent extras rather than from a link.
        val activity = AppLauncher.launch(extras = mapOf("content_type" to "series", "content_id" to "harbor-lights"))
        AppLauncher.settle(1)
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Harbor Lights",
            "A small fishing town keeps its lighthouse running through two stormy years.", "New Moorings", "Storm Watch")))
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(listOf("Episodes", "Trailers", "Extras", "News"),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        activity.findViewById<View>(R.id.share_button).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The share goes through a chooser, and the actual SEND intent is wrapped in the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/series/harbor-lights"))

        // the season selector on the first episode opens the picker; a choice reloads the lists
        fun choose(activity: Activity, label: String): List<Int> {
            val pager = activity.findViewById<ViewPager>(R.id.pager)
            // Takes the first selector that is shown, since the pager also keeps the views of
            // pages next to the current one.
            views(pager).first { it.id == R.id.season_selector && it.isShown }.performClick()
            // The picker is not launched by Robolectric, so it is built from the intent the series
            // page asked to start, and its result is handed back by hand.
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(PickerActivity::class.java.name, pick.intent.component!!.className)
            val picker = Robolectric.buildActivity(PickerActivity::class.java, pick.intent).setup().get()
            AppLauncher.settle(1)
            tap(shownText(picker.findViewById(R.id.picker_fragment), label))
            assertTrue(picker.isFinishing)
            shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            AppLauncher.settle(1)
            // the pages are not laid out again under Robolectric after the picker's window, so
            // their adapters are read
            return views(pager).filterIsInstance<RecyclerView>().map { it.adapter!!.itemCount }
        }
        // season 1: 3 episodes and 1 trailer, not season 2's 2 and 1
        assertEquals(listOf(3, 1), choose(activity, "Season 1"))
        // this series' category also lists campaigns: the episodes of that campaign, all seasons
        val again = AppLauncher.launch(extras = mapOf("content_type" to "series", "content_id" to "harbor-lights"))
        // A second launch gives a new activity whose season choice has not been changed.
        AppLauncher.settle(1)
        // first() is the first page's adapter, the Episodes list.
        assertEquals(2, choose(again, "Better Living").first())
    }

    @Test
    fun episodeLinkPlaysTheStreamWithItsDetailsAndBackGoesToTheMiniPlayer() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light") as RootActivity
        AppLauncher.settle(1)
        val player = player(activity)
        // The stream is served by the test server on loopback, at the episode's HLS master
        // playlist.
        assertEquals("http://127.0.0.1:${server.port()}/hls/hl-101/master.m3u8", uri(player))
        assertEquals(Player.STATE_READY, player.playbackState)
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("First Light", "Harbor Lights", "About", "Extras",
            "My List", "Share", "Download", "Support the volunteer rescue crews", "Learn more",
            "On his first night in town the new keeper finds the lamp dark and a fishing boat still out past the rocks.")))

        // seek +10 s / -10 s
        activity.findViewById<View>(R.id.player_forward_10sec).performClick()
        assertTrue(player.currentPosition >= 10000)
        activity.findViewById<View>(R.id.player_replay_10sec).performClick()
        // Below 10000 ms shows that the replay moved back from the forward seek.
        assertTrue(player.currentPosition < 10000)
        // -10 s in the first 10 s starts again from 0 and plays on
        AppLauncher.settle(1)
        play(4)
        // After play(4) the position is expected to be about 4 s. The range of 3 to 9 s allows for
        // timing while staying under 10 s, so the next replay falls in the first 10 s.
        assertTrue("${player.currentPosition}", player.currentPosition in 3000..9000)
        activity.findViewById<View>(R.id.player_replay_10sec).performClick()
        // About 4 s minus 10 s would be negative; the app is expected to land on exactly 0
        // instead.
        assertEquals(0L, player.currentPosition)
        AppLauncher.settle(1)
        play(1)
        assertEquals(Player.STATE_READY, player.playbackState)
        assertTrue(player.currentPosition > 0)

        // the call-to-action button opens the in-app browser at its page
        activity.findViewById<View>(R.id.cta_button).performClick()
        AppLauncher.settle(1)
        // The in-app browser is read from the application's queue of started activities, not
        // launched.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertTrue(browser.getStringExtra("BROWSER_START_URL")!!.endsWith("/pages/rescue-crews"))

        // back: the episode shrinks to the mini-player, the next back leaves it to the screens
        val episodeView = activity.findViewById<View>(R.id.fragment_episode)
        // The first back shrinks the episode instead of closing it.
        activity.onBackPressed()
        play(1)
        val mini = activity.findViewById<View>(R.id.player_root)
        // The mini-player is the same player_root view, scaled below full size and moved down.
        assertTrue(mini.scaleX < 1f && mini.translationY > 0f)
        // The episode's container stays visible, since the mini-player still lives in it.
        assertEquals(View.VISIBLE, episodeView.visibility)
    }

    @Test
    fun progressIsSavedAndRestoredOnTheNextPlay() {
        // Progress is stored per signed-in user, and this local sign-in gives the id read back
        // below.
        FirebaseAuth.getInstance().signInLocalUser("viewer-progress", "Viewer", "viewer@example.com", "password")
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/new-moorings")
        AppLauncher.settle(1)
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-201/master.m3u8"))
        // About 4 s of the 12 s episode is played, so the saved progress is partial.
        play(4)

        // another episode from Home: the first one's progress is stored
        tap(shownText(activity.window.decorView, "Storm Watch"))
        AppLauncher.settle(1)
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-202/master.m3u8"))
        // The record is read from users, then the user id, then progress, then the video id.
        val stored = FirebaseDatabase.getInstance().reference.child("users").child("viewer-progress")
            .child("progress").child("hl-201").get().result!!
        val elapsed = stored.child("elapsed").getValue(Double::class.java)!!
        // elapsed and duration are stored in seconds as doubles; 3 to 6 s brackets the 4 s played.
        assertTrue("$elapsed", elapsed in 3.0..6.0)
        assertEquals(12.0, stored.child("duration").getValue(Double::class.java)!!, 0.5)

        // played again: it starts where it was left
        tap(shownText(activity.window.decorView, "New Moorings"))
        AppLauncher.settle(2)
        val player = player(activity)
        assertTrue(uri(player)!!.endsWith("/hls/hl-201/master.m3u8"))
        // Converts seconds to milliseconds with 100 ms of slack: an elapsed of 4.2 means the
        // player must start at 4100 ms or later.
        assertTrue("${player.currentPosition}", player.currentPosition >= (elapsed * 1000).toLong() - 100)
    }

    @Test
    fun liveTileStreamsTheLiveFeedWithTheScheduleFromNow() {
        val activity = AppLauncher.launch()
        AppLauncher.settle(1)
        activity.findViewById<View>(R.id.live_feed).performClick()
        AppLauncher.settle(2)
        val uri = uri(player(activity))!!
        // The live stream URL must carry an offset parameter; only its presence is checked, not
        // its value.
        assertTrue(uri, uri.startsWith("http://127.0.0.1:${server.port()}/live/master.m3u8?offset="))
        val details = activity.findViewById<View>(R.id.details_fragment)
        val text = AppLauncher.texts(details)
        // The details pane is expected to show the schedule, including a Today label.
        assertTrue(text.toString(), text.contains("Today"))
    }

    @Test
    fun prerollPlaysFirstThenAtItsEndOrSwipedUpTheEpisodePlaysAndTheBarReturns() {
        // The play_preroll extra asks the app to run the episode's pre-roll before the episode.
        val activity = AppLauncher.launch("https://www.alriria.tv/series/quiet-orchard/blossom", mapOf("play_preroll" to "true")) as RootActivity
        AppLauncher.settle(1)
        val preroll = activity.findViewById<PlayerView>(R.id.preroll_player_view).player!!
        // The pre-roll plays in its own PlayerView, from its H.265 source in this case.
        assertTrue(uri(preroll)!!.endsWith("/hls/preroll-orchard-hevc/master.m3u8"))
        val nav = activity.findViewById<View>(R.id.bottom_navigation)
        assertEquals(View.GONE, nav.visibility)
        assertTrue(uri(player(activity))!!.endsWith("/hls/qo-101/master.m3u8"))
        // The episode is already loaded in the main player but held paused until the pre-roll is
        // done.
        assertFalse(player(activity).playWhenReady)
        play(1)
        // the label's countdown ticks every 500 ms of real time
        AppLauncher.settle(1)
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("The Quiet Orchard")))
        assertTrue(text.toString(), text.any { it.startsWith("Your video will begin in ") })

        // the player reports the pre-roll's end: it goes, the episode plays and the bar returns
        fun ended(activity: RootActivity) {
            // The pre-roll fragment's view is expected to be INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, activity.supportFragmentManager.findFragmentById(R.id.fragment_preroll)!!.requireView().visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
            assertTrue(uri(player(activity))!!.endsWith("/hls/qo-101/master.m3u8"))
            assertTrue(player(activity).playWhenReady)
        }
        // Injects the pre-roll's end directly, since playback here never reaches it on its own.
        activity.findViewById<PrerollPlayerView>(R.id.preroll_player_root).onPlayerStateChanged(true, Player.STATE_ENDED)
        play(2)
        ended(activity)

        // or it is swiped up
        val again = AppLauncher.launch("https://www.alriria.tv/series/quiet-orchard/blossom", mapOf("play_preroll" to "true")) as RootActivity
        AppLauncher.settle(1)
        assertEquals(View.GONE, again.findViewById<View>(R.id.bottom_navigation).visibility)
        // An upward swipe of 200 px over 80 ms, ending at rest on the last point.
        drag(again.findViewById(R.id.preroll_player_root), 100f to 300f, 100f to 280f, 100f to 200f, 100f to 100f, 100f to 100f)
        play(2)
        ended(again)
    }

    @Test
    fun nearTheEndUpNextOffersTheNextUnwatchedEpisodeAndTheEndPlaysIt() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/new-moorings")
        AppLauncher.settle(1)
        val upNext = activity.findViewById<View>(R.id.up_next)
        play(3)
        // At about 3 s into a 12 s episode, the prompt is not yet due.
        assertEquals(View.GONE, upNext.visibility)
        // 12 s long: due 5 s before the end; the first unwatched other episode of the series
        play(6)
        AppLauncher.settle(2) // the prompt's check runs on a timer of real time
        // After 3 + 6 = 9 s played, past the 7 s mark that 12 - 5 gives, the prompt is expected to
        // show.
        assertEquals(View.VISIBLE, upNext.visibility)
        assertEquals("First Light", upNext.findViewById<TextView>(R.id.title_label).text.toString())
        // Tapping the prompt's body starts the offered episode at once.
        upNext.findViewById<View>(R.id.constraintLayout).performClick()
        AppLauncher.settle(2)
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-101/master.m3u8"))
        // Moving from New Moorings to the next episode marks New Moorings as watched.
        assertTrue(ProgressTracker.videoWatched("hl-201"))

        // the player reports the end of First Light: it is watched and the next one plays
        activity.findViewById<MainPlayerView>(R.id.player_root).onPlayerStateChanged(true, Player.STATE_ENDED)
        // The end was injected on the main player; its handling is expected to mark hl-101 watched
        // and start hl-102.
        AppLauncher.settle(2)
        assertTrue(ProgressTracker.videoWatched("hl-101"))
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-102/master.m3u8"))
    }

    @Test
    fun captionsDialogSelectsTheTextTrackAndTheChoiceIsKeptForTheNextPlay() {
        var activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light")
        AppLauncher.settle(2)
        // Returns the language of the selected format on the first text renderer that has a
        // selection; null means no captions are on.
        fun textLanguage(activity: Activity) = (0 until player(activity).rendererCount)
            .filter { player(activity).getRendererType(it) == C.TRACK_TYPE_TEXT }
            .mapNotNull { player(activity).currentTrackSelections[it]?.getFormat(0)?.language }.firstOrNull()
        assertEquals(null, textLanguage(activity))
        activity.findViewById<View>(R.id.player_captions).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        val rows = views(dialog.window!!.decorView).filterIsInstance<CheckedTextView>()
        // Off and Default come before the stream's own languages.
        assertEquals(listOf("Off", "Default", "English", "French"), rows.map { it.text.toString() })
        // The last row, French, is checked, and the dialog's positive button applies it.
        rows.last().performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLauncher.settle(2)
        assertEquals("fr", textLanguage(activity))
        assertTrue(activity.findViewById<View>(R.id.player_captions_selected).isShown)

        // A new launch for another episode: the caption language must carry over from the earlier
        // choice.
        activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        AppLauncher.settle(2)
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-102/master.m3u8"))
        assertEquals("fr", textLanguage(activity))
    }

    @Test
    fun fullScreenTurnsToLandscapeWhereDoubleTapZoomsAndBackReturns() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light")
        AppLauncher.settle(1)
        activity.findViewById<View>(R.id.player_full_screen_button).performClick()
        // The button only requests landscape; the rotation itself is applied below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Android turns the screen; the activity handles the change itself (configChanges)
        RuntimeEnvironment.setQualifiers("+land")
        AppLauncher.controller.configurationChange()
        AppLauncher.settle(1)
        // In landscape the bottom bar is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        val playerView = activity.findViewById<PlayerView>(R.id.player_view)
        // Each double tap toggles between zoom and fit, so a second one returns to fit.
        doubleTap(playerView)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)
        doubleTap(playerView)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)
        activity.onBackPressed()
        // Back from full screen requests portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun episodeIsDraggedDownToTheMiniPlayerAndBackAndSwipedAway() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light")
        AppLauncher.settle(1)
        val playerView = activity.findViewById<PlayerView>(R.id.player_view)
        val mini = activity.findViewById<View>(R.id.player_root)
        // A 280 px downward drag over 80 ms that rests at the end; reversed, the same points make
        // an upward drag.
        val down = arrayOf(5f to 20f, 5f to 60f, 5f to 200f, 5f to 300f, 5f to 300f)
        drag(playerView, *down)
        play(1)
        assertTrue(mini.scaleX < 1f && mini.translationY > 0f)
        // dragged up, the episode is full size again
        drag(playerView, *down.reversedArray())
        play(1)
        assertTrue(mini.scaleX == 1f && mini.translationY == 0f)
        drag(playerView, *down)
        play(1)

        // A 195 px sideways swipe on the shrunk player dismisses it: the episode container goes
        // away and the player is released.
        drag(playerView, 5f to 300f, 40f to 300f, 120f to 300f, 200f to 300f, 200f to 300f)
        play(1)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_episode).visibility)
        // A null mPlayer shows that the player was released, not just hidden.
        assertNull(activity.findViewById<MainPlayerView>(R.id.player_root).mPlayer)
    }

    @Test
    fun callToActionBarWithoutAReadableButtonColorUsesTheButtonStyleColor() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light") as RootActivity
        AppLauncher.settle(1)
        // The CTA bar is hosted inside the details fragment, which is itself a child of the
        // episode fragment.
        val details = activity.supportFragmentManager.findFragmentById(R.id.fragment_episode)!!
            .childFragmentManager.findFragmentById(R.id.details_fragment)!!
        // Both cases, no color at all and E0A800, are expected to end up with the button style's
        // color.
        for (color in listOf(null, "E0A800")) {
            val bar = EpisodeBarCtaFragment()
            // SetCtas is called before the fragment is attached; commitNow then builds its view at
            // once, so the button can be read.
            bar.SetCtas(listOf(Thumb.CtaItem(type = "bar", firstLine = "Support the volunteer rescue crews",
                buttonText = "Learn more", buttonColor = color, url = "https://www.alriria.tv/pages/rescue-crews")))
            details.childFragmentManager.beginTransaction().replace(R.id.episode_cta_view, bar).commitNow()
            val button = bar.requireView().findViewById<Button>(R.id.cta_button)
            assertEquals("Learn more", button.text.toString())
            // The button's background is a GradientDrawable, and its fill color is compared with
            // buttonPrimary.
            assertEquals(activity.getColor(R.color.buttonPrimary), (button.background as GradientDrawable).color!!.defaultColor)
        }
    }

    @Test
    fun upNextForAnEpisodeWithoutATitleShowsAnEmptyTitle() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/new-moorings") as RootActivity
        AppLauncher.settle(1)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.up_next, UpnextFragment.newInstance("hl-201", "hl-101", null, null)).commitNow()
        assertEquals("", activity.findViewById<View>(R.id.up_next).findViewById<TextView>(R.id.title_label).text.toString())
    }

    @Test
    fun leavingWhileThePrerollIsFlungAwayEndsWithoutACrash() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/quiet-orchard/blossom", mapOf("play_preroll" to "true")) as RootActivity
        AppLauncher.settle(1)
        // The same upward swipe as in the pre-roll test, after which the activity is paused,
        // stopped and destroyed before the swipe's animation can finish.
        drag(activity.findViewById(R.id.preroll_player_root), 100f to 300f, 100f to 280f, 100f to 200f, 100f to 100f, 100f to 100f)
        AppLauncher.controller.pause().stop().destroy()
        // play(2) runs whatever the swipe left pending against the destroyed activity; the test
        // passes if nothing throws.
        play(2)
    }

    @Test
    fun prerollWithoutItsH265SourceEndsAndTheEpisodePlaysWithTheBar() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/quiet-orchard/blossom") as RootActivity
        AppLauncher.settle(1)
        // Fetches the episode through the RPC the app uses, blocking until it answers.
        val blossom = runBlocking { RPC.episodeInfo("qo-101").await().episode }
        // the same episode, with its pre-roll given in H.264 only
        activity.intent.putExtra("play_preroll", "true")
        // The copy keeps only the h264 entry, so the episode offers no H.265 pre-roll source; the
        // !! fail the test if the episode has no H.264 pre-roll.
        activity.showEpisode(blossom.copy(prerollVideoSources = mapOf("h264" to blossom.prerollVideoSources!!["h264"]!!)))
        play(2)
        // With no usable pre-roll, the bar is back and the episode plays.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        assertTrue(uri(player(activity))!!.endsWith("/hls/qo-101/master.m3u8"))
        assertTrue(player(activity).playWhenReady)
    }

    @Test
    fun aClipPlayedAfterAnEpisodeEndsWithoutTheEpisodesUpNext() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/new-moorings") as RootActivity
        AppLauncher.settle(2)
        // Replaces the episode with a clip in the same activity.
        activity.showEpisode(runBlocking { RPC.episodeInfo("hl-clip-1").await().episode })
        AppLauncher.settle(2)
        // Ending the clip must not start the up-next of the episode played before it, so the
        // player is expected to stay on the clip.
        activity.findViewById<MainPlayerView>(R.id.player_root).onPlayerStateChanged(true, Player.STATE_ENDED)
        AppLauncher.settle(2)
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-clip-1/master.m3u8"))
    }

    @Test
    fun anEpisodeStartedWhileAnotherLoadsPlaysWithoutAnError() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/first-light") as RootActivity
        AppLauncher.settle(1)
        val (lowTide, stormWatch) = runBlocking { listOf("hl-102", "hl-202").map { RPC.episodeInfo(it).await().episode } }
        // The second episode is shown straight after the first, while the first is still loading.
        activity.showEpisode(lowTide)
        activity.showEpisode(stormWatch)
        AppLauncher.settle(2)
        // No toast means that no error was reported to the user.
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(uri(player(activity))!!.endsWith("/hls/hl-202/master.m3u8"))
    }
}
