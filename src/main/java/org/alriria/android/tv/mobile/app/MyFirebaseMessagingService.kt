/*
 * Firebase messaging service that turns incoming data payloads into notifications opening
 * RootActivity, and saves refreshed tokens in default shared preferences under FIREBASE_TOKEN. On
 * Android O and later, each message first makes sure two channels exist. The payload's channel key
 * then picks one of them, defaulting to the reminder channel. Without a collapse_id, reminders get
 * random ids so they stack, while other alerts play the default sound and reuse id 1, so each
 * replaces the last. Title and body come from the notification part first, then from payload keys,
 * then from fallbacks.
 */
package org.alriria.android.tv.mobile.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Random

/**
 * File-level tag used by onNewToken; the other methods resolve TAG to the companion's class-name
 * tag.
 */
internal const val TAG = "MyFirebaseMessagingSvc"
/**
 * Channel ids used both to create channels and to build notifications; the payload's channel value
 * is compared against CONTENT_REMINDER_CHANNEL_ID.
 */
val BROADCAST_ALERT_CHANNEL_ID = "tv.alriria.broadcast"
val CONTENT_REMINDER_CHANNEL_ID = "tv.alriria.reminder"
/**
 * Default shared-preferences key under which onNewToken saves the token.
 */
internal const val FIREBASE_TOKEN = "CSI_FIREBASE_TOKEN"

class MyFirebaseMessagingService : FirebaseMessagingService() {


    companion object {
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }

    private fun cropfit(input: String, width: Int): String {
        var url = Uri.parse(input).path

        url =
           if (input.indexOf("imagecache") == -1) "/imagecache/cropfit@w=$width$url"
           else if (input.indexOf("cropfit") == -1) url?.replace("/imagecache", "/imagecache/cropfit@w=$width")
           else if (input.indexOf("@w") != -1) url!!.replace(Regex("@w=([0-9]*)"), "@w=$width")
           else url?.replace("/imagecache/cropfit", "/imagecache/cropfit@w=$width")

        val urlBuilder = input.toHttpUrlOrNull()?.newBuilder()?.encodedPath(url!!)
        return urlBuilder?.build().toString()
    }

    override fun onCreate() {
        super.onCreate()

        print("FirebaseMessaging.getInstance().token = ${FirebaseMessaging.getInstance().token}")
        // Asynchronous; on success it enables auto-init and logs only whether a token arrived, not
        // the token itself.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            FirebaseMessaging.getInstance().isAutoInitEnabled = true

            val token = task.result?.token
            Log.d(TAG, "Firebase token received: ${token != null}")
        }

    }

    /**
     * Creating a channel whose id already exists only updates its name and description, so
     * importance, lights and vibration keep their first values across messages. Below O, nothing
     * happens.
     */
    private fun setupChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            NotificationChannel(BROADCAST_ALERT_CHANNEL_ID,
                    getString(R.string.notifications_nowplaying_channel_name), NotificationManager.IMPORTANCE_HIGH).apply {
                description = getString(R.string.notifications_nowplaying_channel_description)
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
                vibrationPattern = longArrayOf(300, 300, 300)
                notificationManager.createNotificationChannel(this)

            }

            NotificationChannel(CONTENT_REMINDER_CHANNEL_ID,
                    getString(R.string.notifications_comingsoon_channel_name), NotificationManager.IMPORTANCE_LOW).apply {
                description = getString(R.string.notifications_comingsoon_channel_description)
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
                vibrationPattern = longArrayOf(300, 300)
                notificationManager.createNotificationChannel(this)
            }

        }
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        Log.d(TAG, "onMessageReceived")
        super.onMessageReceived(msg)

        // Returns early only if the data map is null; an empty map still posts a notification with
        // fallback title and text.
        val payload = msg.data ?: return
        val notificationManager = NotificationManagerCompat.from(this)

        Log.d(TAG, "got notification manager")

        setupChannels()

        Log.d(TAG, "channels set up")

        // Extras copied from the payload tell RootActivity which content to open; keys missing
        // from the payload are not added.
        val rootActivityIntent = Intent(applicationContext, RootActivity::class.java)

        val content_type = payload["content_type"]
        if (content_type != null) {
            rootActivityIntent.putExtra("content_type", content_type)
            Log.d(TAG, "Mapping content_type: $content_type")
        }

        val content_id = payload["content_id"]
        if (content_id != null) {
            rootActivityIntent.putExtra("content_id", content_id)
            Log.d(TAG, "Mapping content_id: $content_id")
        }


        // Each notification gets its own request code, so tapping an older one still opens its own
        // extras and not those of the newest.
        val appIntent = PendingIntent.getActivity(this, Random().nextInt(), rootActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        Log.d(TAG, "made intent")

        var notificationBuilder : NotificationCompat.Builder
        val notificationId : Int

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Any value other than the reminder id, including unknown ones, goes to the broadcast
        // branch.
        val channel = payload["channel"] ?: CONTENT_REMINDER_CHANNEL_ID

        Log.d(TAG,"channel: $channel")

        var collapse_id : Int
        if (channel == CONTENT_REMINDER_CHANNEL_ID) {
            notificationBuilder = NotificationCompat.Builder(this, CONTENT_REMINDER_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentTitle(msg.notification?.title ?: payload["title"] ?: getString(R.string.app_name))
                    .setContentText(msg.notification?.body ?: payload["body"] ?: "")
                    .setColor(resources.getColor(R.color.notif))
                    .setAutoCancel(true)
                    .setContentIntent(appIntent)

            // Before O there are no channels, so priority, vibration and lights are set on each
            // notification to stand in for the channel settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.d(TAG, "lower than O, setting priority manually...")
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                notificationBuilder.setVibrate(longArrayOf(300, 300))
                notificationBuilder.setLights(Color.BLUE, 5000, 5000)
            }

            collapse_id = 0
            // A non-numeric collapse_id throws NumberFormatException, which is swallowed and
            // leaves 0, the same as having no collapse_id.
            try {
                collapse_id = payload["collapse_id"]?.toInt() ?: 0
            } catch (ignore : Exception) { }

            // Random ids from 0 to 59999 keep reminders apart; a collapse_id such as 42 makes a
            // later reminder with 42 replace this one.
            notificationId = if (collapse_id == 0) Random().nextInt(60000) else collapse_id

        } else {

            Log.d(TAG, "Notification payload: $payload")

            notificationBuilder = NotificationCompat.Builder(this, BROADCAST_ALERT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentTitle(msg.notification?.title ?: payload["title"] ?: getString(R.string.app_name))
                    .setContentText(msg.notification?.body ?: payload["body"] ?: "")
                    .setColor(resources.getColor(R.color.notif))
                    .setAutoCancel(true)
                    .setContentIntent(appIntent)
                    .setSound(defaultSoundUri)

            // Same reasoning as the reminder branch, but with high priority and a longer vibration
            // pattern.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.d(TAG, "lower than O, setting priority manually...")
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setVibrate(longArrayOf(300, 300, 300))
                notificationBuilder.setLights(Color.BLUE, 1000, 1000)
            }

            collapse_id = 0
            try {
                collapse_id = payload["collapse_id"]?.toInt() ?: 0
            } catch (ignore : Exception) { }
            // Without a collapse_id every broadcast uses id 1, so two alerts in a row leave only
            // the second one shown.
            notificationId = if (collapse_id == 0) 1 else collapse_id

        }

        Log.d(TAG, "notificationId: $notificationId")


        // Posting with an id that is already shown replaces that notification in place.
        notificationManager.notify(notificationId, notificationBuilder.build())
        Log.d(TAG, "called notify()")
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stores the token it was given.
        token.also {
            Log.d(org.alriria.android.tv.mobile.app.TAG, "Refreshed token")

            // apply writes asynchronously, so a read made right after this may still see the
            // previous token.
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            sharedPref.edit()
                .putString(FIREBASE_TOKEN, it)
                .apply()
        }
    }
}
