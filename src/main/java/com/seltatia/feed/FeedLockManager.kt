/*
 * Keeps a stored flag saying whether the feed is locked. onInstallStatusChanged sets the flag and
 * isFeedLocked reads it, returning false until a value is stored. A fresh install always locks the
 * feed. An update locks it only if the app was first installed on or after a fixed cutoff. Any
 * other status leaves the flag as it is.
 */
package com.seltatia.feed

import android.content.Context
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.infrastructure.install.AppUpdateType
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class FeedLockManager @Inject constructor(@Named("Context") private val context: Context, private val preferenceCache: JsonPreferences){

  fun onInstallStatusChanged(installStatus: AppUpdateType) {
    if(installStatus == AppUpdateType.INSTALL){
      preferenceCache.putBoolean(LOCK_FEED_PREFERENCES, true)
    } else if(installStatus == AppUpdateType.UPDATE){
      preferenceCache.putBoolean(LOCK_FEED_PREFERENCES, wasInstalledAfterLastDay())
    }
  }

  fun isFeedLocked(): Boolean {
    return preferenceCache.getBoolean(LOCK_FEED_PREFERENCES, false)
  }

  private fun wasInstalledAfterLastDay(): Boolean {
    return try {
      val pm = context.packageManager
      val installTime = pm.getPackageInfo(context.packageName, 0).firstInstallTime

      // The cutoff is built once in the companion object, so its time of day is the time the class
      // was loaded.
      return installTime >= lastDay.timeInMillis
    }
    catch (t: Throwable) {
      Timber.e(t)
      // If the install time can't be read, an update locks the feed.
      true
    }
  }

  companion object {
    private val lastDay = Calendar.getInstance().apply {
      set(2020, 1, 19)
    }
    private const val LOCK_FEED_PREFERENCES = "FEED_LOCKED"
  }
}
