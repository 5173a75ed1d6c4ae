/*
 * Shows a WebView activity. onCreate loads the URL from the BROWSER_START_URL extra, or a default
 * site when the extra is absent, with JavaScript enabled and WebView contents debugging turned
 * off.
 */
package org.alriria.android.tv.mobile.app

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class BrowserActivity : AppCompatActivity() {

    private fun launchURL(url : String) {
        findViewById<WebView>(R.id.browser_webview).apply {
            settings.javaScriptEnabled = true
            loadUrl(url)
            WebView.setWebContentsDebuggingEnabled(false)
        }
    }
    companion object {
        const val BROWSER_START_URL = "BROWSER_START_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        launchURL(intent.getStringExtra(BROWSER_START_URL) ?: "https://www.streaming-app.example/")
    }
}
