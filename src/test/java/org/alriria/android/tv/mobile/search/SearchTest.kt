package org.alriria.android.tv.mobile.search

import android.app.Activity
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.test.platform.app.InstrumentationRegistry
import contentserver.ContentServer
import org.alriria.android.tv.mobile.AppLauncher
import org.alriria.android.tv.mobile.AppLauncher.shownText
import org.alriria.android.tv.mobile.AppLauncher.tap
import org.alriria.android.tv.mobile.AppLauncher.views
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.fragment.SeriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The system's SearchManager reads an activity's searchable meta-data; Robolectric's answers null. */
@Implements(SearchManager::class)
class ManifestSearchables {
    @Implementation
    protected fun getSearchableInfo(component: ComponentName?): SearchableInfo? {
        val app = RuntimeEnvironment.getApplication()
        // GET_META_DATA is needed, or the activity's searchable meta-data is not loaded into the
        // ActivityInfo.
        val info = app.packageManager.getActivityInfo(component ?: return null, PackageManager.GET_META_DATA)
        return SearchableInfo.getActivityMetaData(app, info, 0)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestSearchables::class])
class SearchTest {
    private lateinit var server: ContentServer

    @Before fun start() { server = ContentServer.start(0) }
    @After fun stop() = server.stop()

    /**
     * Bottom nav Search; the toolbar's SearchView sends each query as Android does (an ACTION_SEARCH
     * intent to the searchable activity, which the running singleTop RootActivity gets in
     * onNewIntent): hits show as a list and a tap opens one; no hits show the text; an empty
     * query sends nothing.
     */
    @Test
    fun searchViewQueriesShowHitsOrTheTextAndATapOpensAHit() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.nav_search).performClick()
        AppLauncher.settle(1)
        val searchView = views(activity.window.decorView).first { it is SearchView } as SearchView
        val field = searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        val results = activity.findViewById<View>(R.id.search_content)
        val nothing = activity.findViewById<TextView>(R.id.search_text)

        // A query of only spaces must send no intent, so submit returns null.
        assertNull(submit(activity, field, "  "))

        submit(activity, field, "orchard")
        AppLauncher.settle(1)
        var text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("The Quiet Orchard", "Blossom", "Windfall")))
        assertFalse(text.toString(), text.contains("Harbor Lights"))
        // With hits shown, the no-hits text stays hidden.
        assertFalse(nothing.isShown)
        // the series hit cannot be downloaded, so it shows no download icon; its episodes do
        fun downloadIcon(title: String) =
            (shownText(activity.window.decorView, title).parent as View).findViewById<View>(R.id.downloaded_image)
        assertFalse(downloadIcon("The Quiet Orchard").isShown)
        assertTrue(downloadIcon("Blossom").isShown)

        submit(activity, field, "no such programme")
        AppLauncher.settle(1)
        assertTrue(nothing.isShown)
        assertFalse(results.isShown)

        submit(activity, field, "harbor")
        AppLauncher.settle(1)
        assertTrue(results.isShown)
        tap(shownText(activity.window.decorView, "Harbor Lights"))
        AppLauncher.settle(1)
        val page = (activity as RootActivity).supportFragmentManager.findFragmentById(R.id.root_frame)
        assertTrue(page.toString(), page is SeriesFragment)
        text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Harbor Lights", "Episodes", "Storm Watch")))
    }

    /**
     * Types the query and presses the keyboard's search key; delivers what the SearchView sends as
     * Android does (resolved through the manifest to the running singleTop activity's onNewIntent).
     */
    private fun submit(activity: Activity, field: TextView, query: String): Intent? {
        field.text = query
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // No started intent means the SearchView sent nothing for this query.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val target = activity.packageManager.resolveActivity(sent, PackageManager.GET_META_DATA)!!.activityInfo
        // The search intent must resolve to this very activity class and to a singleTop launch
        // mode. Only then is delivering it to the running instance's onNewIntent what Android
        // does.
        assertEquals(activity.javaClass.name, target.name)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, sent)
        return sent
    }

}
