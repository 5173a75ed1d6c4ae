package org.alriria.android.tv.mobile.app

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import java.util.Calendar

/**
 * Handles storing and checking sharedPrefs to determine if the user should be
 * asked for an app review.
 */
class AppReviewManager(private val context: Context) {
    /**
     * One editor is reused for every write; each change is followed by apply(), which writes
     * asynchronously.
     */
    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    /**
     * Get the app versionName recorded in the Manifest file
     *
     * @return the string representation of the app version
     */
    private val appVersion: String
        get() {
            // Stays empty if the package lookup fails, which the review check then compares
            // against the stored version.
            var appVersion = ""
            try {
                appVersion =  context.packageManager
                        .getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace();
            }
            return appVersion

        }

    init {
        this.sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
        this.editor = sharedPreferences.edit()
    }

    /**
     * Increments the stored open count
     */
    fun increaseOpenCount() {
        val openCount: Int = sharedPreferences.getInt(OPEN_COUNT, 0)
        editor.putInt(OPEN_COUNT, openCount + 1)
        editor.apply()
    }

    /**
     * Saves information from the last time the user was prompted:
     * the current version and date.
     * Only call this after you prompt for an app review
     */
    fun recordReviewPrompt() {
        editor.putString(LAST_VERSION, appVersion)
        editor.putLong(LAST_PROMPT_DATE, Calendar.getInstance().timeInMillis)
        editor.apply()
    }

    /**
     * Determines if user should be prompted to review the app
     *
     * @return true to show the the prompt, false to not show prompt
     */
    fun shouldAskForReview(): Boolean {
        val currentVersion = appVersion

        val sharedPrefLastVersion = sharedPreferences.getString(LAST_VERSION, "")
        val openCount = sharedPreferences.getInt(OPEN_COUNT, 0)

        // The first four calls only count opens, so the user is never prompted before the fifth
        // check. This also increments the counter, just as increaseOpenCount does.
        if (openCount < 4) {
            editor.putInt(OPEN_COUNT, openCount + 1)
            editor.apply()
            return false
        }

        val lastPromptDate = sharedPreferences.getLong(LAST_PROMPT_DATE, 0)
        val nowTime = Calendar.getInstance().timeInMillis

        val diff = nowTime - lastPromptDate

        // don't spam user for rating
        if (lastPromptDate != 0L && diff < 30L * 24 * 60 * 60 * 1000) {
            return false
        }
        // The user is prompted at most once per app version, because the version is saved by
        // recordReviewPrompt.
        return sharedPrefLastVersion != currentVersion
    }

    companion object {
        private const val sharedPrefsName = "AppReview"
        private const val LAST_PROMPT_DATE = "lastPromptDate"
        private const val OPEN_COUNT = "openCount"
        private const val LAST_VERSION = "lastVersion"
    }
}
