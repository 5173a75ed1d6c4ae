/*
 * Runs downloads end to end under Robolectric against a real clock and a real local content
 * server. Each test first resets the state a process would keep (RPC answers, the downloads list
 * singleton, DownloadService's manager helpers), starts the server, sets the network and signs in.
 * run then pumps the main looper for a span of real time and hands every intent sent to
 * DownloadMediaService to one service instance, since the download threads only progress in wall
 * time. cached reads the app's download cache to show which files were really stored. network and
 * touch shape connectivity and deliver real touch events.
 */
package org.alriria.android.tv.mobile.download

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.tap
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.EpisodeButtonsFragment
import org.alriria.android.tv.mobile.fragment.SettingsFragment
import org.alriria.android.tv.mobile.presenter.DownloadProgressAnimator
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/**
 * Downloads from the app's start: the episode and list-row download buttons fetch the replacement
 * server's HLS into the download cache through DownloadMediaService, the Downloads screen lists
 * and deletes them, a finished one plays from the cache, and Settings shows the storage bar and
 * deletes them all. A signed-in user on Wi-Fi (an unmetered, validated network) unless told.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /**
     * Some tests restart it: on a fresh port so stored addresses stop answering, or on the saved
     * port so they answer again.
     */
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until run sees the first intent for DownloadMediaService; tests set it back to null to
     * act as if the service had ended.
     */
    private var service: ServiceController<DownloadMediaService>? = null
    /**
     * Incremented before each startCommand so every delivered intent gets a new start id.
     */
    private var startId = 0

    @Before fun start() {
        // Done before the server starts so nothing kept from an earlier test in this process
        // answers this one.
        clearProcessState()
        server = ContentServer.start(0)
        // Wi-Fi by default; tests that need mobile data or no connection call network again.
        network(ConnectivityManager.TYPE_WIFI)
        FirebaseAuth.getInstance().signInLocalUser("tess", "Tess", "tess@example.com", "password")
    }

    @After fun stop() {
        // The service is torn down before the app's download manager is released and the process
        // state cleared, so the next test starts with none of them.
        service?.destroy()
        // Either may be null when the test never created them; then nothing is released.
        App.instance?.downloadManager?.release()
        server.stop()
        FirebaseAuth.getInstance().signOut()
        clearProcessState()
    }

    /**
     * What a new process starts without: the answers RPC keeps, the downloads list and the
     * download service's manager.
     */
    private fun clearProcessState() {
        // RPC.cache keeps server answers within the process; evicting them makes the next request
        // reach the current server.
        RPC.cache.evictAll()
        // Sets the private static singleton to null by reflection, so the next getInstance builds
        // a new list as a new process would.
        DownloadsViewModel::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /**
     * null means no active network; any other value is a ConnectivityManager type, marked
     * connected and validated.
     */
    private fun network(type: Int?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (type == null) {
            // With no active network info the app sees no connection; no capabilities are set.
            shadowOf(cm).setActiveNetworkInfo(null)
            return
        }
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        // VALIDATED is added for every type; only the transport differs between Wi-Fi and the
        // rest.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // TYPE_WIFI gets TRANSPORT_WIFI; any other type, here TYPE_MOBILE, gets
        // TRANSPORT_CELLULAR.
        shadowOf(caps).addTransportType(
            if (type == ConnectivityManager.TYPE_WIFI) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        // Attached to cm.activeNetwork, which exists only after setActiveNetworkInfo above, so
        // that call must come first.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Runs the main looper as a device's main thread does while real time passes, and hands each
     * intent the app sends to DownloadMediaService to the service (created once), as Android does.
     */
    private fun run(seconds: Double) {
        // A wall-clock deadline: downloads run on background threads against the server, so the
        // loop must wait real time, not looper time.
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        // do-while, so even seconds = 0 makes one full pass.
        do {
            // Runs every main-looper task that is due, including callbacks the download threads
            // have posted.
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                // Drains every started-service intent recorded since the last pass; null ends the
                // drain.
                val intent = shadowOf(app).nextStartedService ?: break
                // nextStartedService has already removed it, so intents for other services are
                // dropped.
                if (intent.component?.className != DownloadMediaService::class.java.name) continue
                // The first intent creates the service; later intents reuse it, so one instance
                // handles every command as on a device.
                if (service == null) service = Robolectric.buildService(DownloadMediaService::class.java, intent).create()
                // Delivers the intent to onStartCommand with no flags and a new start id.
                service!!.withIntent(intent).startCommand(0, ++startId)
            }
            // A short sleep lets the background threads work between passes.
            Thread.sleep(2)
        } while (System.currentTimeMillis() < end)
    }

    /** File names of the resources with bytes in the download cache. */
    private fun cached(): List<String> {
        // getDownloadCache is not public, so it is reached by reflection on App.instance.
        val cache = App::class.java.getDeclaredMethod("getDownloadCache").apply { isAccessible = true }
            .invoke(App.instance) as Cache
        // Keeps only keys with cached bytes, so an entry whose spans sum to 0 is left out; keys
        // are URIs, so the part after the last slash is the file name, e.g.
        // .../hls/hl-102/720p_0.ts gives 720p_0.ts, and the result is sorted to match the sorted
        // expected lists.
        return cache.keys.filter { key -> cache.getCachedSpans(key).sumOf { it.length } > 0 }
            .map { it.substringAfterLast('/') }.sorted()
    }

    /**
     * The files of one variant and one subtitle language, e.g. segments("720", "en") gives
     * 720p.m3u8, 720p_0.ts to 720p_2.ts, subs_en.m3u8 and subs_en_0.vtt to subs_en_2.vtt.
     */
    private fun segments(variant: String, language: String) = listOf(
        "${variant}p.m3u8", "${variant}p_0.ts", "${variant}p_1.ts", "${variant}p_2.ts",
        "subs_$language.m3u8", "subs_${language}_0.vtt", "subs_${language}_1.vtt", "subs_${language}_2.vtt")

    /** A finger tap on the screen point at the middle of [view], delivered to [list]. */
    private fun touch(list: RecyclerView, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // The difference of the window positions is the view's offset inside the list; half its
        // size is added for the centre, e.g. a row at y 900 in a list at y 300 with height 200
        // gives y 700.
        val x = (at[0] - origin[0] + view.width / 2).toFloat()
        val y = (at[1] - origin[1] + view.height / 2).toFloat()
        // Both events share one down time and the up follows 50 ms later, so the pair reads as a
        // quick tap.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Opens the episode link, waits 1 s for the page, taps Download and gives the download 2.5 s
     * of real time to finish.
     */
    private fun downloadEpisode(link: String): RootActivity {
        val activity = AppLauncher.launch(link) as RootActivity
        run(1.0)
        activity.findViewById<View>(R.id.download_button).performClick()
        run(2.5)
        return activity
    }

    private fun url(path: String) = "http://127.0.0.1:${server.port()}/$path"

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun episodeDownloadFetchesTheVariantNarrowerThanTheScreenWithItsSubtitlesAndNotifies() {
        val activity = downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        assertTrue(ShadowToast.showedToast("Download started"))
        // a 1080x2400 screen and standard quality: 1280x720, English subtitles (the device's language)
        val download = App.instance!!.downloadTracker.downloads.values.single()
        // The request is the master playlist with the chosen resolution added as a query, the same
        // form getDownloadUri returns.
        assertEquals(url("hls/hl-102/master.m3u8?resolution=1280x720"), download.request.uri.toString())
        assertEquals(Download.STATE_COMPLETED, download.state)
        // Only one variant's files, its subtitles and the master playlist under its
        // resolution-qualified name end up in the cache.
        assertEquals((segments("720", "en") + "master.m3u8?resolution=1280x720").sorted(), cached())

        // the button's progress animation ran to its end
        val animation = activity.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)
        assertTrue(animation.isShown)
        // maxFrame equal to the composition's endFrame means the animation was set to play to its
        // last frame.
        assertEquals(animation.composition!!.endFrame, animation.maxFrame, 0f)

        // the completed notification names the episode; its tap opens the episode page
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // single fails if no completed notice, or more than one, was posted.
        val done = notifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Download completed" }
        assertEquals("Low Tide", done.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // Built straight from the saved intent, so the intent alone has to lead to the episode.
        val tapped = Robolectric.buildActivity(RootActivity::class.java, shadowOf(done.contentIntent).savedIntent).setup().get()
        run(1.0)
        val text = AppLauncher.screenText(tapped)
        assertTrue(text.toString(), text.containsAll(listOf("Low Tide", "Harbor Lights", "About", "Download")))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun higherQualityAndSubtitleSettingsChooseFullHdAndThoseLanguagesAndASecondTapSaysDone() {
        // commit writes synchronously, so the values are in place before the download tap reads
        // them.
        app.getSharedPreferences(SettingsFragment.PREFS_FILENAME, Context.MODE_PRIVATE).edit()
            .putString("pref_video_quality", "higher")
            .putStringSet("pref_download_subtitle_languages", setOf("fr")).commit()
        val activity = downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        // Higher quality picks 1920x1080 on the same screen that gets 1280x720 at standard
        // quality, and only French subtitles are fetched.
        assertEquals((segments("1080", "fr") + "master.m3u8?resolution=1920x1080").sorted(), cached())

        activity.findViewById<View>(R.id.download_button).performClick()
        // A second tap on a finished download must only show a toast and add no second entry.
        run(1.0)
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast())
        assertEquals(1, App.instance!!.downloadTracker.downloads.size)
    }

    @Test
    fun noNetworkToastsAndAMeteredNetworkWarnsWhileTheDownloadWaitsForWifi() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        run(1.0)
        // Dropped after the page has loaded, so only the download tap meets the missing
        // connection.
        network(null)
        activity.findViewById<View>(R.id.download_button).performClick()
        run(1.0)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // With no connection, nothing is added to the downloads list.
        assertEquals(emptyList<DownloadThumb>(), DownloadsViewModel.getInstance().downloads.value)

        // Mobile data with the default Wi-Fi-only setting: the download is accepted with a warning
        // but held.
        network(ConnectivityManager.TYPE_MOBILE)
        activity.findViewById<View>(R.id.download_button).performClick()
        run(1.5)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.use_wifi_for_download)))
        assertTrue(ShadowToast.showedToast("Download started"))
        // STATE_QUEUED together with an empty cache shows the download is waiting, not failed.
        assertEquals(Download.STATE_QUEUED, App.instance!!.downloadTracker.downloads.values.single().state)
        assertEquals(emptyList<String>(), cached())
    }

    @Test
    fun seriesRowDownloadIconDownloadsAndASecondTapAsksToDelete() {
        // The launch extras open the series page, whose episode rows each carry their own download
        // icon.
        val activity = AppLauncher.launch(extras = mapOf("content_type" to "series", "content_id" to "harbor-lights"))
        run(1.0)
        // A function, not a value, so each call searches the view tree as it is at that moment.
        fun row() = views(activity.window.decorView).first {
            it.findViewById<View>(R.id.downloaded_image) != null && it.findViewById<TextView>(R.id.thumb_title)?.text == "Storm Watch"
        }
        row().findViewById<View>(R.id.downloaded_image).performClick()
        run(2.5)
        // Without the xxhdpi qualifier the default screen is narrower, so the 640x360 variant is
        // chosen.
        assertEquals((segments("360", "en") + "master.m3u8?resolution=640x360").sorted(), cached())
        // hl-202 is the episode behind the Storm Watch row; 100 marks it as complete in the list.
        assertEquals(100f, DownloadsViewModel.getInstance().getDownload("hl-202")!!.percentDownloaded)

        // The same icon on a downloaded row now asks before deleting.
        row().findViewById<View>(R.id.downloaded_image).performClick()
        run(0.5)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this download?", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run(1.5)
        // Confirming removes the download from the list, the tracker and the cache alike.
        assertEquals(null, DownloadsViewModel.getInstance().getDownload("hl-202"))
        assertEquals(emptyMap<Any, Any>(), App.instance!!.downloadTracker.downloads)
        assertEquals(emptyList<String>(), cached())
    }

    @Test
    fun downloadsScreenKeepsItsListAcrossARestartAndEditModeDeletesTheSelectedRows() {
        var activity = AppLauncher.launch(extras = mapOf("content_type" to "series", "content_id" to "harbor-lights")) as RootActivity
        run(1.0)
        tap(shownText(activity.findViewById(R.id.bottom_navigation), "Downloads"))
        run(0.5)
        // The Downloads screen shows its empty-state text before anything is downloaded.
        assertTrue(AppLauncher.screenText(activity).contains(app.getString(R.string.downloads_appear_here)))
        activity.onBackPressed()
        run(0.5)
        // Two rows downloaded one after the other, each given 1.5 s.
        for (title in listOf("New Moorings", "Storm Watch")) {
            views(activity.window.decorView).first {
                it.findViewById<View>(R.id.downloaded_image) != null && it.findViewById<TextView>(R.id.thumb_title)?.text == title
            }.findViewById<View>(R.id.downloaded_image).performClick()
            run(1.5)
        }

        // a new process reads the list back
        service?.destroy()
        service = null
        clearProcessState()
        activity = AppLauncher.launch() as RootActivity
        run(1.0)
        tap(shownText(activity.findViewById(R.id.bottom_navigation), "Downloads"))
        run(1.0)
        val list = activity.findViewById<RecyclerView>(R.id.carousel_list)
        // Found once here so the same row views can be touched after edit mode opens.
        val rows = listOf(shownText(list, "Storm Watch"), shownText(list, "New Moorings"))
        assertFalse(AppLauncher.screenText(activity).contains(app.getString(R.string.downloads_appear_here)))
        // Both downloads come back as completed, read from what survived the restart.
        assertEquals(2, App.instance!!.downloadTracker.downloads.values.count { it.state == Download.STATE_COMPLETED })

        // edit: tap both rows to select them, then delete
        activity.findViewById<View>(R.id.action_edit).performClick()
        run(0.2)
        assertTrue(activity.findViewById<View>(R.id.toolbar_editing_mode).isShown)
        // Taps go through the list's touch handling, as a finger's would, rather than through
        // performClick.
        rows.forEach { touch(list, it) }
        run(0.2)
        activity.findViewById<View>(R.id.action_delete).performClick()
        run(1.5)
        // After both are deleted, the empty-state text returns and the list, tracker and cache are
        // all empty.
        assertTrue(AppLauncher.screenText(activity).contains(app.getString(R.string.downloads_appear_here)))
        assertEquals(emptyList<DownloadThumb>(), DownloadsViewModel.getInstance().downloads.value)
        assertEquals(emptyMap<Any, Any>(), App.instance!!.downloadTracker.downloads)
        assertEquals(emptyList<String>(), cached())
    }

    @Test
    fun finishedDownloadPlaysFromTheCacheWhenItsServerIsGone() {
        downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        // The address the download was made from; the server then restarts on a new port, so this
        // address no longer answers.
        val downloaded = url("hls/hl-102/master.m3u8?resolution=640x360")
        server.stop()
        server = ContentServer.start(0)
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        run(1.5)
        val player = activity.findViewById<MainPlayerView>(R.id.player_root).mPlayer!!
        // The player still uses the old address and reaches READY, so the media can only have come
        // from the cache.
        assertEquals(downloaded, player.currentMediaItem?.playbackProperties?.uri.toString())
        assertEquals(Player.STATE_READY, player.playbackState)
        // its start is logged as offline playback
        val start = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.name == "ott_video_start" }
        assertEquals("hl-102", start.params!!.getString("path"))
        assertTrue(start.params!!.getBoolean("offline_playback"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun settingsStorageBarShowsTheSpaceAndDeleteAllEmptiesTheListAndTheCache() {
        downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        val activity = AppLauncher.launch() as RootActivity
        run(1.0)
        tap(shownText(activity.findViewById(R.id.bottom_navigation), "More"))
        run(0.5)
        tap(shownText(activity.window.decorView, "Settings"))
        run(1.0)
        val dir = App.instance!!.downloadContentDirectory
        // The size the tracker recorded, which the storage bar must show.
        val bytes = App.instance!!.downloadTracker.downloads.values.single().bytesDownloaded
        assertTrue(bytes > 0)
        val text = AppLauncher.screenText(activity)
        // The app's share is shown in KB with one decimal, e.g. 51200 bytes gives "Alriria TV:
        // 50.0 KB".
        assertTrue(text.toString(), text.contains(String.format("Alriria TV: %.1f KB", bytes / 1024f)))
        // Used and free space come from the device, so only their form is checked.
        assertTrue(text.toString(), text.any { it.startsWith("Used: ") && it.endsWith(" GB") })
        assertTrue(text.toString(), text.any { it.startsWith("Free: ") } && dir.usableSpace > 0)

        tap(shownText(activity.window.decorView, "Delete all downloads"))
        run(0.3)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming Delete all must empty the list, the tracker and the cache.
        run(1.5)
        assertEquals(emptyList<DownloadThumb>(), DownloadsViewModel.getInstance().downloads.value)
        assertEquals(emptyMap<Any, Any>(), App.instance!!.downloadTracker.downloads)
        assertEquals(emptyList<String>(), cached())
    }

    @Test
    fun anUnreachableServerToastsAndLeavesNoEntry() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        run(1.0)
        // the episode's address no longer answers while the phone stays on Wi-Fi
        server.stop()
        // A new port: the episode's address stops answering although the network still reports
        // connected Wi-Fi.
        server = ContentServer.start(0)
        activity.findViewById<View>(R.id.download_button).performClick()
        run(1.0)
        // An unreachable server gets the same toast as no network, and no entry is added.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<DownloadThumb>(), DownloadsViewModel.getInstance().downloads.value)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun variantChoiceIgnoresThePlaylistOrderAndAudioOnlyVariants() {
        // A plain JDK HTTP server serves one master playlist whose variants are out of size order
        // and include an audio-only entry with CODECS and no RESOLUTION.
        val playlists = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        playlists.createContext("/master.m3u8") { exchange ->
            val body = ("#EXTM3U\n#EXT-X-VERSION:3\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080\n1080p.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\n720p.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\"\naudio.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n360p.m3u8\n").toByteArray()
            // The length is sent up front, so the client reads exactly the body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        playlists.start()
        // finally stops the playlist server even when the assertion fails.
        try {
            // Launched only so that App.instance and its download tracker exist.
            AppLauncher.launch()
            val master = "http://127.0.0.1:${playlists.address.port}/master.m3u8"
            // a 1080x2400 screen and standard quality
            assertEquals("$master?resolution=1280x720",
                App.instance!!.downloadTracker.getDownloadUri(Uri.parse(master)).toString())
        } finally {
            playlists.stop(0)
        }
    }

    @Test
    fun withWifiOnlyOffADownloadRunsOnMobileData() {
        // With pref_wifi_only false, a mobile network should not hold the download back.
        app.getSharedPreferences(SettingsFragment.PREFS_FILENAME, Context.MODE_PRIVATE).edit()
            .putBoolean("pref_wifi_only", false).commit()
        network(ConnectivityManager.TYPE_MOBILE)
        downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        assertTrue(ShadowToast.showedToast("Download started"))
        // The Wi-Fi warning must not appear when the setting is off.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.use_wifi_for_download)))
        assertEquals(Download.STATE_COMPLETED, App.instance!!.downloadTracker.downloads.values.single().state)
    }

    @Test
    fun aFailedDownloadStartsAgainOnTheNextTap() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        run(1.0)
        activity.findViewById<View>(R.id.download_button).performClick()
        // the server goes away once the download is handed to the service, so every try fails
        while (shadowOf(app).peekNextStartedService() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // Saved so the server can come back later at the same address.
        val port = server.port()
        server.stop()
        // 15 s gives the download manager time to run out of attempts against the dead address and
        // mark the download failed.
        run(15.0)
        assertEquals(Download.STATE_FAILED, App.instance!!.downloadTracker.downloads.values.single().state)

        // Same port, so the failed download's stored address answers again.
        server = ContentServer.start(port)
        activity.findViewById<View>(R.id.download_button).performClick()
        run(2.5)
        // The next tap starts the failed download over rather than reporting it as already
        // downloaded.
        assertEquals("Download started", ShadowToast.getTextOfLatestToast())
        assertEquals(Download.STATE_COMPLETED, App.instance!!.downloadTracker.downloads.values.single().state)
    }

    @Test
    fun twoRowsTappedTogetherBothDownload() {
        val activity = AppLauncher.launch(extras = mapOf("content_type" to "series", "content_id" to "harbor-lights"))
        run(1.0)
        for (title in listOf("New Moorings", "Storm Watch")) {
            views(activity.window.decorView).first {
                it.findViewById<View>(R.id.downloaded_image) != null && it.findViewById<TextView>(R.id.thumb_title)?.text == title
            }.findViewById<View>(R.id.downloaded_image).performClick()
        }
        // Handles both taps in one pass, before either download is handed on.
        shadowOf(Looper.getMainLooper()).idle()
        // both manifests are fetched before the main thread starts either download
        Thread.sleep(1000)
        run(3.0)
        assertEquals(listOf(Download.STATE_COMPLETED, Download.STATE_COMPLETED),
            App.instance!!.downloadTracker.downloads.values.map { it.state })
        // Both episodes must be in the list, not only the one whose fetch finished last.
        assertEquals(setOf("hl-201", "hl-202"), DownloadsViewModel.getInstance().downloads.value!!.map { it.thumb.id }.toSet())
    }

    @Test
    fun eachCompletedNoticeStaysAndOpensItsOwnEpisodeAfterTheServiceRestarts() {
        downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        // the service ends once its downloads are done and is created again for the next one
        service?.destroy()
        // Null so run builds a new service for the second download.
        service = null
        downloadEpisode("https://www.alriria.tv/series/harbor-lights/new-moorings")
        // Completed notices keyed by the episode name in each one's big text.
        val done = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.extras.getString(Notification.EXTRA_TITLE) == "Download completed" }
            .associateBy { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() }
        assertEquals(setOf("Low Tide", "New Moorings"), done.keys)
        // Each notice keeps its own content_id, so the second notice did not overwrite the first
        // one's intent.
        assertEquals("hl-102", shadowOf(done.getValue("Low Tide").contentIntent).savedIntent.getStringExtra("content_id"))
        assertEquals("hl-201", shadowOf(done.getValue("New Moorings").contentIntent).savedIntent.getStringExtra("content_id"))
    }

    @Test
    fun downloadsScreenShowsItsListAgainWhenBackReturnsToIt() {
        val activity = downloadEpisode("https://www.alriria.tv/series/harbor-lights/low-tide")
        tap(shownText(activity.findViewById(R.id.bottom_navigation), "Downloads"))
        run(1.0)
        assertTrue(AppLauncher.texts(activity.findViewById(R.id.root_frame)).contains("Low Tide"))
        tap(shownText(activity.findViewById(R.id.bottom_navigation), "Home"))
        run(1.0)
        // Back from Home returns to Downloads, which must list its download again rather than show
        // a blank screen.
        activity.onBackPressed()
        run(1.0)
        val text = AppLauncher.texts(activity.findViewById(R.id.root_frame))
        assertTrue(text.toString(), text.contains("Low Tide"))
    }

    @Test
    fun downloadTapOnAnEpisodeWithoutAVideoAddressDoesNothing() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide") as RootActivity
        run(1.0)
        val details = activity.supportFragmentManager.findFragmentById(R.id.fragment_episode)!!
            .childFragmentManager.findFragmentById(R.id.details_fragment)!!
        // A thumb with only an id and a title, so there is no video address to download from.
        val buttons = EpisodeButtonsFragment().apply {
            arguments = Bundle().apply { putSerializable(EpisodeButtonsFragment.EPISODE_THUMB, Thumb(id = "hl-103", title = "Fog Signal")) }
        }
        // commitNow, so the fragment's view exists before its button is clicked.
        details.childFragmentManager.beginTransaction().replace(R.id.episode_buttons_view, buttons).commitNow()
        val crashes = mutableListOf<Throwable>()
        // Records anything that reaches this thread's uncaught handler; the handler is cleared in
        // finally so later tests are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            buttons.requireView().findViewById<View>(R.id.download_button).performClick()
            run(1.0)
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The tap adds nothing to the downloads list.
        assertEquals(emptyList<DownloadThumb>(), DownloadsViewModel.getInstance().downloads.value)
    }

    @Test
    fun aProgressAnimationSetBackToTheStartShowsItsStartFrame() {
        val activity = AppLauncher.launch("https://www.alriria.tv/series/harbor-lights/low-tide")
        run(1.0)
        val animation = activity.findViewById<LottieAnimationView>(R.id.download_progress_animation_view)
        // Built directly on the page's Lottie view, apart from any download.
        val animator = DownloadProgressAnimator(animation)
        // Jumps to 45% without animating, then back to the start, also without animating.
        animator.setProgress(0.45f, false)
        animator.toStartProgress(false)
        // The frame must be the ProgressStart marker's start frame, not the 45% frame.
        assertEquals(animation.composition!!.getMarker("ProgressStart")!!.startFrame.toInt(), animation.frame)
    }
}
