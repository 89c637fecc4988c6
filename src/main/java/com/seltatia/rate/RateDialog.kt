/*
 * A rating prompt that the caller configures with thresholds, string resources and a store
 * address, then triggers by calling show on each launch. show counts the launch and records the
 * first-seen time in the rate_dialog preferences, then either returns early or builds an
 * AlertDialog. The rate and never buttons write the done flag, which blocks every later prompt.
 */
package com.seltatia.rate

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.annotation.StringRes

/**
 * Asks for a store rating once the app has been launched and installed long enough. "Never" and
 * "rate" both stop it from asking again; "later" asks again next time.
 */
class RateDialog(private val context: Context) {
    private val preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE)
    /**
     * With both thresholds at their default of 0, the first show call already passes them.
     */
    private var launchTimes = 0
    private var installDays = 0
    private var texts = IntArray(5)
    private var storeUrl = ""

    fun setLaunchTimes(times: Int) {
        launchTimes = times
    }

    fun setInstallDays(days: Int) {
        installDays = days
    }

    fun setTexts(@StringRes title: Int, @StringRes message: Int, @StringRes rate: Int, @StringRes later: Int, @StringRes never: Int) {
        texts = intArrayOf(title, message, rate, later, never)
    }

    fun setStoreUrl(url: String) {
        storeUrl = url
    }

    fun show() {
        // The count is saved before the checks, so every show call counts as a launch even when
        // nothing is shown.
        val launches = preferences.getInt(KEY_LAUNCHES, 0) + 1
        val firstSeen = preferences.getLong(KEY_FIRST_SEEN, System.currentTimeMillis())
        preferences.edit().putInt(KEY_LAUNCHES, launches).putLong(KEY_FIRST_SEEN, firstSeen).apply()
        // Integer division gives whole days: 47 hours since first seen gives 1.
        val days = (System.currentTimeMillis() - firstSeen) / DAY_MILLIS
        // Example: launchTimes 5 and installDays 3 show the dialog from the fifth call onward,
        // once 3 days have passed.
        if (preferences.getBoolean(KEY_DONE, false) || launches < launchTimes || days < installDays) {
            return
        }
        AlertDialog.Builder(context)
                .setTitle(texts[0])
                .setMessage(texts[1])
                .setPositiveButton(texts[2]) { _, _ ->
                    preferences.edit().putBoolean(KEY_DONE, true).apply()
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
                }
                .setNeutralButton(texts[3], null)
                .setNegativeButton(texts[4]) { _, _ -> preferences.edit().putBoolean(KEY_DONE, true).apply() }
                .show()
    }

    companion object {
        private const val KEY_LAUNCHES = "launches"
        private const val KEY_FIRST_SEEN = "first_seen"
        private const val KEY_DONE = "done"
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
