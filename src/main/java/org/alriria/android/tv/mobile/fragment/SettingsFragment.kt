/*
 * Builds the settings screen: SettingsFragment hosts a nested preference fragment, Preferences,
 * inside its own layout and forwards that fragment's login click to a listener set from outside.
 * Preferences wires the sign-in entry and a delete-all-downloads entry guarded by a confirmation
 * dialog, keeps the video quality summary in step with its value, fills the subtitle language
 * picker from LocaleHelper and retitles the login entry on Firebase auth changes. While it is
 * resumed, every change to the preference store is mirrored into the separate file named by
 * PREFS_FILENAME.
 */
package org.alriria.android.tv.mobile.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.auth.FirebaseAuth
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.helper.LocaleHelper
import java.util.Locale

/**
 * Fragment: Settings screen
 *
 */
class SettingsFragment : Fragment(), StackFragment {

    // event listener: feed item
    private var mListener: (Thumb, View) -> Unit = { _, _ -> }

    // event listener: login
    private var mLoginListener: () -> Unit = {}

    /**
     * Preference Fragment
     */
    class Preferences : PreferenceFragmentCompat(), FirebaseAuth.AuthStateListener, OnSharedPreferenceChangeListener {

        // event listener: login button pressed
        var onLogin: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            // super.onCreate inflates the preference XML through onCreatePreferences, so every
            // findPreference call below depends on it running first; a key that is not found
            // yields null and its handler is simply not attached.
            super.onCreate(savedInstanceState)

            // load login pref, add event listener
            val loginPref: Preference? = findPreference(LOGIN_KEY)
            // Returning true marks the click as handled; onLogin stays null until the host
            // fragment sets it, and then the click does nothing.
            loginPref?.setOnPreferenceClickListener {
                onLogin?.invoke()
                true
            }

            // load delete downloads pref, add event listener
            val deleteDownloadsPref: Preference? = findPreference(DELETE_ALL_DOWNLOADS_KEY)
            // Only the OK button removes downloads; Cancel runs an empty handler and leaves them
            // untouched.
            deleteDownloadsPref?.setOnPreferenceClickListener {

                // show dialog for deletion confirmation
                val alertDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.delete_all_downloads)
                    .setMessage(R.string.delete_all_downloads_desc)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        // delete all downloads
                        DownloadsViewModel.getInstance().removeAllDownloads()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                    }

                    .create()
                alertDialog.show()
                true
            }

            // load video quality pref, add event listener
            val videoQualityPref: Preference? = findPreference(VIDEO_QUALITY_KEY)

            // Returning true lets the new value be stored; the summary is refreshed from newValue
            // because the stored value only changes after this listener accepts it.
            videoQualityPref?.onPreferenceChangeListener =
                OnPreferenceChangeListener { preference, newValue ->
                    // when selected option changes, call update function to change summary
                    updateVideoQualitySubtitle(preference, newValue.toString())
                    true
                }

            // get the preference and it's current value
            val quality = videoQualityPref?.sharedPreferences?.getString(
                videoQualityPref.key, VideoQuality.STANDARD.quality
            ) ?: VideoQuality.STANDARD.quality

            // update the preference summary with it's current value
            updateVideoQualitySubtitle(videoQualityPref, quality)

            // FirebaseAuth calls a newly added listener with the current state, so the login title
            // is set right away and not only on the next sign-in or sign-out.
            FirebaseAuth.getInstance().addAuthStateListener(this)
            val localeList = LocaleHelper.getInstance().allLocales
            val pref = findPreference<Preference>(DOWNLOAD_SUBTITLE_LOCALES)
            if (pref is MultiSelectListPreference) {
                // Labels are display names while stored values are language tags; both arrays are
                // mapped from the same list, so they stay index-aligned.
                pref.setEntries(localeList.map { it.displayName }.toTypedArray())
                pref.setEntryValues(localeList.map { it.toLanguageTag() }.toTypedArray())

                // The default selection is the device language when the picker offers it; for
                // example, if the converted device language is not among the tags, the default
                // becomes the one-item set {"eng"}.
                val defaultLocales = localeList.map { it.toLanguageTag() }.toSet()
                var systemLocale =
                    LocaleHelper.getInstance().convertISOtoBCP47(Locale.getDefault().language)
                if(!defaultLocales.contains(systemLocale)) {
                    systemLocale = "eng"
                }

                pref.setDefaultValue(setOf(systemLocale))
            }
        }

        /**
         * Registration is paired with onPause, so changes made while this screen is not resumed
         * are not mirrored by onSharedPreferenceChanged.
         */
        override fun onResume() {
            super.onResume()
            // Set up a listener whenever a key changes
            preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onPause() {
            super.onPause()
            preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
        }

        /**
         * Only a signed-in, non-anonymous user gets the sign-out title; no user or an anonymous
         * user gets the sign-in title. The text comes from RootActivity.instance, so when that is
         * null the title is set to null.
         */
        override fun onAuthStateChanged(auth: FirebaseAuth) {
            // update login button
            val loginPref: Preference? = findPreference(LOGIN_KEY)
            val user = auth.currentUser
            if (user != null && !user.isAnonymous) {
                loginPref?.title = RootActivity.instance?.getString(R.string.sign_out)
            } else {
                loginPref?.title = RootActivity.instance?.getString(R.string.sign_in_scn)
            }
        }


        /**
         * Only the exact value "standard" gives the standard summary; "higher", null or any other
         * string shows the higher summary.
         */
        private fun updateVideoQualitySubtitle(preference: Preference?, newValue: String?) {
            if (newValue == VideoQuality.STANDARD.quality) {
                preference?.summary = getString(R.string.standard)
            } else {
                preference?.summary = getString(R.string.higher)
            }
        }

        /**
         * Ignores which key changed and rewrites every String, Int, Boolean and string-set entry
         * into the PREFS_FILENAME file, with one apply per entry; other value types are skipped,
         * and nothing is written when the fragment has no context.
         */
        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?,
            key: String?
        ) {
            val prefs = context?.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
            sharedPreferences?.all?.forEach { entry ->
                val entryKey = entry.key
                when (val entryValue = entry.value) {
                    is String -> prefs?.edit()?.putString(entryKey, entryValue)?.apply()
                    is Int -> prefs?.edit()?.putInt(entryKey, entryValue)?.apply()
                    is Boolean -> prefs?.edit()?.putBoolean(entryKey, entryValue)?.apply()
                    is Set<*> -> prefs?.edit()?.putStringSet(entryKey, (entryValue as Set<String>).toSet())?.apply()
                    else -> null
                }
            }
        }

    }

    /**
     * Looks in this fragment's own view, so it returns null before onCreateView or after the view
     * is destroyed.
     */
    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    /**
     * A new Preferences is placed into settings_content on each onCreate; the commit is queued, so
     * the transaction runs once onCreateView has inflated that container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create preference fragment
        val prefs = Preferences()
        // The lambda reads mLoginListener at click time, so a listener set later with
        // setLoginListener is still the one called.
        prefs.onLogin = {
            mLoginListener()
        }
        childFragmentManager.beginTransaction().replace(R.id.settings_content, prefs).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_settings, container, false)

        // show the toolbar text
        view.findViewById<TextView>(R.id.toolbar_text).visibility = View.VISIBLE

        return view
    }

    /**
     * set event listener: login button pressed
     */
    fun setLoginListener(listener: () -> Unit) {
        mLoginListener = listener
    }

    /**
     * implemented method of StackFragment
     */
    override fun setOnThumbListener(listener: (Thumb, View) -> Unit) {
        mListener = listener
    }

    /**
     * implemented method of StackFragment
     */
    override fun isSame(other: StackFragment): Boolean {
        // Any SettingsFragment counts as the same screen, since this fragment carries no arguments
        // that could differ.
        return (other is SettingsFragment)
    }

    /**
     * PREFS_FILENAME names the file that onSharedPreferenceChanged writes to; the public keys let
     * other code read the same settings from it.
     */
    companion object {
        const val PREFS_FILENAME = "org.alriria.android.tv.mobile.app"
        const val VIDEO_QUALITY_KEY = "pref_video_quality"
        private const val DELETE_ALL_DOWNLOADS_KEY = "pref_delete_all_downloads"
        const val WIFI_ONLY_KEY = "pref_wifi_only"
        private const val LOGIN_KEY = "pref_login"
        const val DOWNLOAD_SUBTITLE_LOCALES = "pref_download_subtitle_languages"
    }


    /**
     * quality is the string stored under VIDEO_QUALITY_KEY and compared in
     * updateVideoQualitySubtitle.
     */
    enum class VideoQuality(val quality: String) {
        STANDARD("standard"),
        HIGHER("higher")
    }
}
