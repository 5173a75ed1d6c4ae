/*
 * Drives MyFirebaseMessagingService directly with FCM data messages and checks what it posts and
 * what a tap on each notification opens. Before each test, a ContentServer starts, AppLauncher's
 * providers are installed and the service is created through Robolectric, so messages reach a live
 * service. receive turns key/value pairs into a RemoteMessage and hands it to onMessageReceived.
 * posted reads the shadow NotificationManager and shown reduces a notification to its channel,
 * title and text. tap starts a notification's saved content intent as a RootActivity so the screen
 * it opens can be inspected.
 */
package org.alriria.android.tv.mobile.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.texts
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages as Firebase Cloud Messaging hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    /**
     * Started fresh before each test and stopped after it, so no test sees another's server.
     */
    private lateinit var server: ContentServer
    private lateinit var service: MyFirebaseMessagingService
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = ContentServer.start(0)
        // Runs before the service is created, so the providers are in place when onCreate and the
        // messages run.
        AppLauncher.installProviders()
        // create() runs the service's onCreate; get() returns the instance whose callbacks the
        // tests call directly.
        service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    }

    @After fun stop() = server.stop()

    /**
     * Every message is data-only: the pairs become the data map and no notification payload is
     * set, so whatever is posted comes from the service itself.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Lists what is currently posted, so a notification replaced under the same id shows up once.
     */
    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * One Triple compares channel, title and text in a single assertion; toString makes the
     * CharSequence fields plain strings so equal text compares equal.
     */
    private fun shown(n: Notification) = Triple(n.channelId, shadowOf(n).contentTitle.toString(), shadowOf(n).contentText.toString())

    /** A tap on the notification: its content intent started as Android does. */
    private fun tap(n: Notification) = AppLauncher.launchIntent(shadowOf(n.contentIntent).savedIntent) as RootActivity

    @Test
    fun reminderIsPostedAndItsTapOpensTheEpisode() {
        // No "channel" key, so the service must choose CONTENT_REMINDER_CHANNEL_ID, as the next
        // assertion checks.
        receive("title" to "New tonight", "body" to "Fog Signal at 8", "content_type" to "episode", "content_id" to "hl-103")

        // single() fails if the message posted no notification or more than one.
        val notification = posted().single()
        assertEquals(Triple(CONTENT_REMINDER_CHANNEL_ID, "New tonight", "Fog Signal at 8"), shown(notification))

        val activity = tap(notification)
        // Gives the launched activity time to load the episode before its screen is read.
        AppLauncher.settle(1)
        val episode = texts(activity.supportFragmentManager.findFragmentById(R.id.fragment_episode)?.view)
        assertTrue(episode.toString(), episode.containsAll(listOf("Fog Signal", "Harbor Lights")))
    }

    /**
     * A broadcast takes its title from "title"; a collapse_id replaces the earlier notification of
     * that id; each notification's tap keeps its own content.
     */
    @Test
    fun broadcastsCollapseByIdAndEachTapKeepsItsContent() {
        // Both broadcasts carry collapse_id 5, so the second (Cider Press, qo-103) must replace
        // the first (Storm Watch, hl-202).
        receive("channel" to BROADCAST_ALERT_CHANNEL_ID, "title" to "On now", "body" to "Storm Watch",
            "content_type" to "episode", "content_id" to "hl-202", "collapse_id" to "5")
        receive("channel" to BROADCAST_ALERT_CHANNEL_ID, "title" to "On now", "body" to "Cider Press",
            "content_type" to "episode", "content_id" to "qo-103", "collapse_id" to "5")
        // No channel and no collapse_id: this stays a separate reminder, leaving two notifications
        // in all.
        receive("title" to "Coming soon", "body" to "The Quiet Orchard", "content_type" to "series", "content_id" to "quiet-orchard")

        // Compared as sets, so the order in which the manager lists them does not matter.
        assertEquals(setOf(Triple(BROADCAST_ALERT_CHANNEL_ID, "On now", "Cider Press"),
            Triple(CONTENT_REMINDER_CHANNEL_ID, "Coming soon", "The Quiet Orchard")), posted().map { shown(it) }.toSet())
        val broadcast = posted().single { it.channelId == BROADCAST_ALERT_CHANNEL_ID }
        val extras = shadowOf(broadcast.contentIntent).savedIntent.extras!!
        // The surviving broadcast's intent must carry the second message's content, not the
        // first's.
        assertEquals("episode" to "qo-103", extras.getString("content_type") to extras.getString("content_id"))

        val activity = tap(posted().single { it.channelId == CONTENT_REMINDER_CHANNEL_ID })
        val series = activity.supportFragmentManager.findFragmentById(R.id.root_frame)
        // The reminder's tap opens the series page with the series id as its argument.
        assertEquals("quiet-orchard", (series as SeriesFragment).requireArguments().getSerializable("ID"))
    }

    @Test
    fun newTokenIsStored() {
        service.onNewToken("token-7")
        // The service must store the token under FIREBASE_TOKEN in the default shared preferences.
        assertEquals("token-7", PreferenceManager.getDefaultSharedPreferences(app).getString(FIREBASE_TOKEN, null))
    }
}
