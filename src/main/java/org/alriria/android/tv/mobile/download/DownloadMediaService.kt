/*
 * Runs the ExoPlayer download service in the foreground with a progress notification on its own
 * channel, and posts a separate notification when a download completes or fails. The
 * DownloadManager comes from the App instance. Completed notifications look up the matching
 * episode in DownloadsViewModel by URI, so tapping one opens RootActivity for that episode.
 * notificationHelper is created in onCreate and every notification builder uses it, so those
 * builders depend on onCreate having run.
 */
package org.alriria.android.tv.mobile.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb

class DownloadMediaService : DownloadService(
    FOREGROUND_NOTIFICATION_ID, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, R.string.downloads) {

    private var notificationHelper: DownloadNotificationHelper? = null

    override fun onCreate() {
        super.onCreate()
        notificationHelper = DownloadNotificationHelper(this, CHANNEL_ID)
    }

    override fun getDownloadManager(): DownloadManager {
        return (application as App).downloadManager
    }

    override fun getScheduler(): PlatformScheduler? {
        // PlatformScheduler is only built from Lollipop on; older versions get null, meaning no
        // scheduler.
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getForegroundNotification(downloads: List<Download>): Notification {
        // Called by DownloadService for the ongoing foreground notification, which has no content
        // intent or message and shows only the progress of the given downloads.
        return notificationHelper!!.buildProgressNotification(this, R.drawable.ic_download, null, null, downloads)
    }

    override fun onDownloadChanged(download: Download) {
        val notification: Notification
        // Only completed and failed states post a notification; every other state returns without
        // one.
        when (download.state) {
            Download.STATE_COMPLETED -> {
                notification = buildDownloadCompletedNotification(download.request.uri, download.request.data)
            }
            // The request's custom data is decoded as UTF-8 and shown as the message, the same as
            // for completed downloads.
            Download.STATE_FAILED -> {
                // The download failed.
                notification = notificationHelper!!.buildDownloadFailedNotification(
                    this, R.drawable.ic_download_done,
                    null /* contentIntent */,
                    Util.fromUtf8Bytes(download.request.data))
            }
            else -> return
        }
        // Each posted notification takes a new id, so several finished downloads stay listed side
        // by side instead of replacing each other.
        NotificationUtil.setNotification(this, nextNotificationId++, notification)
    }

    private fun buildDownloadCompletedNotification(uri: Uri, data: ByteArray): Notification {
        val notification = notificationHelper!!.buildDownloadCompletedNotification(
            this, R.drawable.ic_download_done,
            null, /* contentIntent */
            Util.fromUtf8Bytes(data))
        // When no matching episode is found, the notification keeps its null content intent.
        val downloadedThumb = getDownloadedThumb(uri)
        if(downloadedThumb != null) {
            val notifyIntent = Intent(applicationContext, RootActivity::class.java)
            notifyIntent.putExtra("content_type", "episode")
            notifyIntent.putExtra("content_id", downloadedThumb.id ?: "")
            // The uri is the request code, so each downloaded episode keeps its own PendingIntent
            // and a later completion does not replace the extras of an earlier one.
            notification.contentIntent = PendingIntent.getActivity(this, uri.hashCode(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Set after building, so a completion plays the default notification sound and a failure
        // does not.
        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        return notification
    }

    private fun getDownloadedThumb(uri: Uri): Thumb? {
        // Reads the view model's list as it stands when the download finishes; a null list or no
        // entry with an equal URI gives null.
        return DownloadsViewModel.getInstance().downloads.value?.find {
            it.uri == uri
        }?.thumb
    }

    companion object {

        private val CHANNEL_ID = "download_channel"
        private val FOREGROUND_NOTIFICATION_ID = 1
        private val JOB_ID = 1
        // Kept for the life of the process, across service instances, and starting above the
        // foreground ID to avoid replacing that notification.
        private var nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1
    }

}
