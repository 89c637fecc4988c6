/*
 * Keeps the local reminder state in a private SharedPreferences file. It holds launch and
 * notification times, the opt-in and boot-receiver flags, the day-one shown flag, and a
 * notification id and trigger time for each reminder type. Every write commits asynchronously with
 * apply(). The key named after a type holds its id, and isShown reads that key's presence as the
 * armed flag. The trigger time lives under the type name plus "_time".
 */
package com.seltatia.notifications.local

import android.content.Context
import android.content.SharedPreferences

class NotificationPrefs(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
            "prisma_local_notification", Context.MODE_PRIVATE
    )

    // Default notification ids per reminder type
    private val notificationIds: HashMap<String, Int> = hashMapOf(ReminderType.DAY_1.name to 100, ReminderType.DAY_6.name to 200, ReminderType.SUNDAY.name to 300)

    fun clearKeys(vararg keys: String) {
        preferences.edit().apply {
            // All removals go into one editor and are applied together; keys that are absent are
            // ignored.
            keys.forEach({ remove(it) })
        }.apply()
    }

    fun setLocalPushesEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(LOCAL_PUSHES_ENABLED, enabled).apply()
    }

    fun isLocalPushesEnabled(): Boolean {
        // Defaults to true, so reminders stay on until they are explicitly disabled.
        return preferences.getBoolean(LOCAL_PUSHES_ENABLED, true)
    }

    fun setLastLaunchTime(time: Long) {
        preferences.edit().putLong(LAST_LAUNCH_TIME, time).apply()
    }

    fun getLastLaunchTime(): Long {
        return preferences.getLong(LAST_LAUNCH_TIME, 0)
    }

    fun setKeyTime(key: String, time: Long) {
        preferences.edit().putLong(key + TIME_SUFFIX, time).apply()
    }

    fun getKeyTime(key: String): Long {
        return preferences.getLong(key + TIME_SUFFIX, 0)
    }

    private fun setKeyId(key: String, id: Int) {
        preferences.edit().putInt(key, id).apply()
    }

    fun getNotificationId(key: String): Int {
        // 0 means no id is stored yet. The first call stores the type's default, or 1 for an
        // unknown key, so later calls and isShown see it.
        var id = preferences.getInt(key, 0)

        if (id == 0) {
            id = notificationIds[key] ?: 1
            setKeyId(key, id)
        }
        return id
    }

    fun markNextDayShown() {
        preferences.edit().putBoolean(NEXT_DAY_SHOWN, true).apply()
    }

    fun isNextDayShown(): Boolean {
        return preferences.getBoolean(NEXT_DAY_SHOWN, false)
    }

    fun isShown(key: String): Boolean {
        // True once getNotificationId has stored an id for this key, until clearKeys removes it.
        return preferences.getInt(key, 0) != 0
    }

    fun setLastNotificationTime(time: Long) {
        preferences.edit().putLong(LAST_NOTIFICATION_TIME, time).apply()
    }

    fun getLastNotificationTime(): Long {
        // Returns 0 when nothing has been shown yet, so the first reminder always clears the
        // 12-hour gap.
        return preferences.getLong(LAST_NOTIFICATION_TIME, 0)
    }

    fun setBootReceiverEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(BOOT_RECEIVER_ENABLED, enabled).apply()
    }

    fun isBootReceiverEnabled(): Boolean {
        return preferences.getBoolean(BOOT_RECEIVER_ENABLED, false)
    }

    companion object {
        private const val TIME_SUFFIX = "_time"
        private const val NEXT_DAY_SHOWN = "NEXT_DAY_SHOWN"
        private const val LAST_LAUNCH_TIME = "LAST_LAUNCH_TIME"
        private const val LOCAL_PUSHES_ENABLED = "LOCAL_PUSHES_ENABLED"
        private const val LAST_NOTIFICATION_TIME = "LAST_NOTIFICATION_TIME"
        private const val BOOT_RECEIVER_ENABLED = "BOOT_RECEIVER_ENABLED"
    }
}
