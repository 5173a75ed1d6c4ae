package org.alriria.android.tv.mobile

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import org.alriria.android.tv.mobile.feed.RPC
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android does: the intent goes to the activity that the manifest resolves it
 * to (the launcher, or the activity whose filter takes the link), and every activity the app
 * starts is started in turn. Used by the start command (StartApp) and the tests.
 */
object AppLauncher {

    /**
     * With no url the launcher intent is sent; a url becomes a browsable VIEW intent, as a tapped
     * link would. Extras are added as strings. The last activity started is returned.
     */
    fun launch(url: String? = null, extras: Map<String, String> = emptyMap()): Activity {
        val app = RuntimeEnvironment.getApplication()
        installProviders()
        // A new process starts with an empty RPC cache (answers name the server they came from).
        RPC.cache.evictAll()
        // Lets the started app open its download folders again in this process.
        releaseCacheFolders()
        // nor is anything the last one started still pending
        shadowOf(app).clearNextStartedActivities()
        val intent = if (url == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Restricted to this app's package, so only its own filters can take the intent.
        intent.setPackage(app.packageName)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // An intent that no activity of the app accepts fails here.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        var activity = start(intent.setClassName(target.packageName, target.name))
        // Follows at most five further starts, settling a second before each check; stops as soon
        // as nothing new was started.
        repeat(5) {
            settle(1)
            val next = shadowOf(app).nextStartedActivity ?: return activity
            activity = start(next)
        }
        return activity
    }

    /**
     * Android creates the manifest's content providers (Firebase's init provider among them) when
     * the process starts; Robolectric doesn't, so the launcher does, in a fresh FirebaseApp.
     */
    @Suppress("UNCHECKED_CAST")
    fun installProviders() {
        // Old instances are cleared first so the init provider can create a fresh default app.
        FirebaseApp.clearInstancesForTest()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * ExoPlayer's SimpleCache locks its folder in a static set for the life of the process; each
     * test's app is a new process that opens the same download folder again.
     */
    private fun releaseCacheFolders() {
        (SimpleCache::class.java.getDeclaredField("lockedCacheDirs").apply { isAccessible = true }
            .get(null) as MutableSet<*>).clear()
    }

    /**
     * Kept across launches until stopAll, so controller is the newest activity of all of them.
     */
    private val started = mutableListOf<ActivityController<Activity>>()

    /** The last started activity's controller, for changes Android makes (configuration). */
    val controller get() = started.last()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        started += Robolectric.buildActivity(type, intent).setup()
        return controller.get()
    }

    /**
     * Ends the started activities, as the end of the process does: their players stop and their
     * timers no longer play on into the next test.
     */
    fun stopAll() {
        // runCatching, so one activity that fails to end does not keep the rest from ending.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        settle(1)
    }

    /** Runs the main looper while the app's background work (network, database) comes back. */
    fun settle(seconds: Int = 2) {
        // 20 rounds per second of idling plus a 50 ms sleep: settle(2) is 40 rounds, about two
        // seconds of real time. The final idle runs what came back during the last sleep.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of every shown TextView, in drawing order. */
    fun screenText(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The text of every shown TextView under view, in drawing order. */
    fun texts(view: View?): List<String> = view?.let { views(it) }.orEmpty()
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** Every view under root, root first, in drawing order. */
    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** The shown TextView under root with this text. */
    fun shownText(root: View, text: String): TextView =
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /** A finger's tap on view: the view that takes the click, it or the nearest parent, gets it. */
    fun tap(view: View) {
        var v: View = view
        // Climbs to the nearest parent with a click listener; a tree with none ends in a failed
        // cast at the top.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Runs the main looper's clock forward, as playback time passes. */
    fun play(seconds: Int) = repeat(seconds) {
        // Each step moves the looper clock one second and sleeps 100 ms, so play(3) advances three
        // clock seconds in about 0.3 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(100)
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Sized to the decor view, which must already be laid out; a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Starts an intent the app handed to Android (a notification's saved intent, a widget tap's
     * launch intent) as Android does, following the activities it starts; the last one is returned.
     */
    fun launchIntent(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        releaseCacheFolders()
        // An explicit component is kept; otherwise the manifest resolves it, and an unresolved
        // intent fails.
        val target = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        // A copy, so the caller's intent keeps its own component.
        var activity = start(Intent(intent).setComponent(target))
        repeat(5) {
            settle(1)
            val next = shadowOf(app).nextStartedActivity ?: return activity
            activity = start(next)
        }
        return activity
    }
}
