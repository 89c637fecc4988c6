/*
 * Arms the day-one, day-six and weekly Sunday reminder alarms, each delivering a broadcast to
 * LocalNotificationPublisher with its text, id and type. onAppLaunched records the launch time,
 * refreshes all three alarms and enables the boot receiver once. resetAndReschedule runs after
 * boot and first clears the per-type keys so the alarms are armed again. All state lives in
 * NotificationPrefs. There the per-type id key doubles as an armed flag: createPendingIntent
 * stores it on first use, and isShown reports true until the key is cleared.
 */
package com.seltatia.notifications.local

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import com.seltatia.R
import com.seltatia.notifications.local.LocalNotificationPublisher.Companion.NOTIFICATION_ID
import com.seltatia.notifications.local.LocalNotificationPublisher.Companion.NOTIFICATION_TEXT
import com.seltatia.notifications.local.LocalNotificationPublisher.Companion.NOTIFICATION_TYPE
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named

class LocalNotificationScheduler @Inject constructor(@param:Named private val context: Context) {

    private val alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    private val preferences: NotificationPrefs

    init {
        this.preferences = NotificationPrefs(context)
    }

    fun setLocalPushesEnabled(enabled: Boolean) {
        preferences.setLocalPushesEnabled(enabled)
    }

    fun resetAndReschedule() {
        // Removing the stored ids makes isShown false for all three types, so day one and Sunday
        // are armed again; the day-one trigger time is kept because its key carries a suffix.
        preferences.clearKeys(ReminderType.DAY_1.name, ReminderType.DAY_6.name, ReminderType.SUNDAY.name)
        refreshDayOneAlarm()
        refreshDaySixAlarm()
        scheduleSundayAlarm()
    }

    fun onAppLaunched() {
        preferences.setLastLaunchTime(System.currentTimeMillis())
        refreshDayOneAlarm()
        refreshDaySixAlarm()
        scheduleSundayAlarm()
        enableBootReceiver()
    }

    private fun enableBootReceiver() {
        // The enabled state is stored so the PackageManager call runs only once; DONT_KILL_APP
        // keeps the running process alive while the component state changes.
        if (!preferences.isBootReceiverEnabled()) {
            val receiver = ComponentName(context, LocalNotificationBootReceiver::class.java)
            context.packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            preferences.setBootReceiverEnabled(true)
        }
    }

    private fun refreshDayOneAlarm() {
        // Day one is armed only once, because scheduling stores its id; later launches skip it,
        // and so does any launch after a day-one notification has been shown.
        if (!preferences.isNextDayShown() && !preferences.isShown(ReminderType.DAY_1.name)) {
            scheduleDayOneAlarm()
        }

        // Cancel the day-one alarm when the last launch is more than 12 hours past its scheduled time
        if (preferences.getLastLaunchTime() - preferences.getKeyTime(ReminderType.DAY_1.name) > HALF_DAY) {
            // Example: an alarm armed for Tuesday 12:00 and a next launch on Wednesday at 01:00
            // are 13 hours apart, so the alarm is cancelled; with no stored time the difference is
            // the whole launch timestamp, and the cancel also runs.
            cancelDayOneAlarm()
        }
    }

    private fun refreshDaySixAlarm() {
        // Any armed day-six alarm is cancelled and then re-armed, so each call moves it to noon
        // seven calendar days after that call.
        if (preferences.isShown(ReminderType.DAY_6.name)) {
            cancelDaySixAlarm()
        }
        scheduleDaySixAlarm()
    }

    /**
     * Sets up the weekly Sunday alarm unless it has already been set up.
     */
    private fun scheduleSundayAlarm() {
        if (!preferences.isShown(ReminderType.SUNDAY.name)) {
            scheduleSundayRepeating()
        }
    }

    private fun cancelDayOneAlarm() {
        val text = context.getString(R.string.local_push_1_day)
        // The PendingIntent is built exactly as when scheduling, so AlarmManager matches it by
        // request code and target and removes that alarm.
        val intent = createPendingIntent(text, ReminderType.DAY_1)
        alarmManager?.cancel(intent)
    }

    private fun scheduleDayOneAlarm() {
        val text = context.getString(R.string.local_push_1_day)
        val intent = createPendingIntent(text, ReminderType.DAY_1)

        val lastLaunchTime = preferences.getLastLaunchTime()
        val calendar = Calendar.getInstance()
        calendar.apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The sum reduces to calendar.timeInMillis, which is noon of the next calendar day in the
        // device time zone. A launch at 23:50 therefore arms an alarm 12 hours 10 minutes later.
        val timeToNotification = lastLaunchTime + (calendar.timeInMillis - lastLaunchTime)
        // setExactAndAllowWhileIdle is available only on android 6+
        when {
            SDK_INT >= 23 -> alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
            // From API 19 a plain set may be deferred, so setExact keeps the noon time; below 19,
            // set fires at the given time.
            SDK_INT >= 19 -> alarmManager?.setExact(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
            else -> alarmManager?.set(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
        }
        // refreshDayOneAlarm compares this stored trigger time with the last launch.
        preferences.setKeyTime(ReminderType.DAY_1.name, timeToNotification)
    }

    private fun cancelDaySixAlarm() {
        val text = context.getString(R.string.local_push_6_day)
        val intent = createPendingIntent(text, ReminderType.DAY_6)
        alarmManager?.cancel(intent)
    }

    private fun scheduleDaySixAlarm() {
        val text = context.getString(R.string.local_push_6_day)
        val intent = createPendingIntent(text, ReminderType.DAY_6)

        val lastLaunchTime = preferences.getLastLaunchTime()
        val calendar = Calendar.getInstance()
        calendar.apply {
            add(Calendar.DAY_OF_YEAR, 7)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Equals calendar.timeInMillis, noon seven calendar days ahead; no time is stored because
        // day six is never cancelled by age.
        val timeToNotification = lastLaunchTime + (calendar.timeInMillis - lastLaunchTime)
        // setExactAndAllowWhileIdle is available only on android 6+
        when {
            SDK_INT >= 23 -> alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
            SDK_INT >= 19 -> alarmManager?.setExact(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
            else -> alarmManager?.set(AlarmManager.RTC_WAKEUP, timeToNotification, intent)
        }
    }

    private fun scheduleSundayRepeating() {
        val text = context.getString(R.string.local_push_sunday)
        val intent = createPendingIntent(text, ReminderType.SUNDAY)

        val now = Calendar.getInstance()
        val scheduling = Calendar.getInstance()
        // Calendar numbers Sunday 1 to Saturday 7, so Wednesday (4) gives 4 days and Saturday (7)
        // gives 1. Sunday itself gives 7, which is the following Sunday.
        val daysToSunday = 8 - now.get(Calendar.DAY_OF_WEEK)
        scheduling.apply {
            add(Calendar.DAY_OF_YEAR, daysToSunday)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 30)
            set(Calendar.MILLISECOND, 0)
        }
        val delta = scheduling.timeInMillis - now.timeInMillis

        // Adding the delta from the now snapshot to the current clock puts the first trigger on
        // Sunday at 12:00:30, repeating every seven days; from API 19 repeating alarms are
        // delivered inexactly.
        alarmManager?.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delta, android.app.AlarmManager.INTERVAL_DAY * 7L, intent)
    }

    private fun createPendingIntent(text: String, reminderType: ReminderType): PendingIntent {
        val intent = Intent(context, LocalNotificationPublisher::class.java)
                .apply {
                    // getNotificationId stores the per-type id on its first call, and that stored
                    // id is what later makes isShown true for this type.
                    putExtra(NOTIFICATION_ID, preferences.getNotificationId(reminderType.name))
                    putExtra(NOTIFICATION_TEXT, text)
                    putExtra(NOTIFICATION_TYPE, reminderType.name)
                }

        // Using the type's id as request code gives each type its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and arming it again replaces
        // that type's earlier alarm.
        return PendingIntent.getBroadcast(context, preferences.getNotificationId(reminderType.name), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        private const val HALF_DAY = 12 * 60 * 60 * 1000L
    }
}
