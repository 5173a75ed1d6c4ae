@file:JvmName("MyFirebaseMessagingServiceKt")

package org.alriria.android.tv.mobile.app

internal const val TAG = "MyFirebaseMessagingSvc"
/**
 * Channel IDs are fixed once created on a device; changing them creates a new channel in the
 * system settings.
 */
val BROADCAST_ALERT_CHANNEL_ID = "tv.alriria.broadcast"
val CONTENT_REMINDER_CHANNEL_ID = "tv.alriria.reminder"
/**
 * Preference key for the last stored push token, written by onNewToken.
 */
internal const val FIREBASE_TOKEN = "CSI_FIREBASE_TOKEN"
