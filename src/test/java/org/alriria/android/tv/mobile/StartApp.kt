package org.alriria.android.tv.mobile

import contentserver.ContentServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the content server's replacement, runs the app from its
 * launcher activity (or the link / extras given in start.url and start.extras), lets it settle,
 * prints the text on screen and writes target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // Port 0 lets the system choose a free port.
        val server = ContentServer.start(0)
        try {
            // An unset or empty start.url means the launcher activity.
            val url = System.getProperty("start.url").orEmpty().ifEmpty { null }
            // "a=1&b=2" becomes a=1 and b=2; pieces without '=' are dropped, and "k=x=y" gives k
            // the value "x=y".
            val extras = System.getProperty("start.extras").orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to it.substringAfter('=') }
            val activity = AppLauncher.launch(url, extras)
            // Five seconds when start.seconds is unset or not a number.
            AppLauncher.settle(System.getProperty("start.seconds")?.toIntOrNull() ?: 5)
            println("=== ${activity.javaClass.simpleName}")
            AppLauncher.screenText(activity).forEach { println(it) }
            val file = File("target/screenshot.png")
            AppLauncher.screenshot(activity, file)
            println("=== screenshot: ${file.absolutePath}")
        } finally {
            // Stopped even if the app fails to start.
            server.stop()
        }
    }
}
