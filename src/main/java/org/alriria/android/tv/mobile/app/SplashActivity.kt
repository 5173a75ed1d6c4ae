/*
 * Serves as the launch step: it starts the Facebook analytics SDK, logs an app-start event, and
 * stores the device's ANDROID_ID in RPC.deviceId. It then hands off to RootActivity with its own
 * launch extras and finishes.
 */
package org.alriria.android.tv.mobile.app

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import org.alriria.android.tv.mobile.feed.RPC

class SplashActivity : AppCompatActivity() {

  private fun logAppStart() {
    AppEventsLogger.newLogger(this).logEvent("App Started")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FacebookSdk.setClientToken("FACEBOOK_CLIENT_TOKEN_PLACEHOLDER")
    FacebookSdk.sdkInitialize(applicationContext)
    AppEventsLogger.activateApp(application)
    logAppStart()

    // This is set before RootActivity starts.
    RPC.deviceId =
      Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    var rootIntent = Intent(this, RootActivity::class.java)
    // If a RootActivity already exists in the task, the activities above it are cleared and that
    // instance is reused rather than stacking a new one.
    rootIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    rootIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Copying the extras passes the splash's launch data through to RootActivity.
    if (this.intent.extras != null) {
      rootIntent.putExtras(this.intent.extras!!)
    }
    startActivity(rootIntent)
    // Finishing removes the splash from the back stack, so Back does not return to it.
    finish()
  }
}
