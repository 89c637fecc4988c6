/*
 * Receives the alarm broadcasts armed by the scheduler and decides whether to post the reminder
 * notification. Each broadcast first injects the home router through a Dagger component. It then
 * reads text, id and type from the extras and posts only when the throttle, foreground and opt-in
 * checks in shouldShowNotification pass. A posted notification records its time in
 * NotificationPrefs, which the next broadcast reads for the 12-hour gap. A day-one reminder also
 * sets the flag that stops the scheduler from arming day one again.
 */
package com.seltatia.notifications.local

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics2.PushEvents
import com.seltatia.main.home.HomeRouter
import javax.inject.Inject

class LocalNotificationPublisher : BroadcastReceiver() {

    @Inject
    lateinit var homeRouter: HomeRouter


    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run before showNotification, which reads homeRouter; the system creates
        // this receiver, so its members are injected here by hand.
        DaggerLocalNotificationComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(context))
                .build()
                .injectMembers(this)

        val notificationText = intent.getStringExtra(NOTIFICATION_TEXT)
        // The scheduler puts the per-type id stored in NotificationPrefs, so notify replaces any
        // earlier notification of the same type.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        val type = intent.getStringExtra(NOTIFICATION_TYPE)
        val notificationPrefs = NotificationPrefs(context)

        if (shouldShowNotification(context, notificationPrefs)) {
            showNotification(context, notificationId, notificationText, type)
            PushEvents.trackLocalPushShown(type)
            notificationPrefs.setLastNotificationTime(System.currentTimeMillis())
            // valueOf requires type to be an exact ReminderType name, which is the form the
            // scheduler writes.
            if (ReminderType.valueOf(type) == ReminderType.DAY_1) {
                notificationPrefs.markNextDayShown()
            }
        }
    }

    private fun shouldShowNotification(context: Context, prefs: NotificationPrefs): Boolean {
        val timeFromLastNotification = System.currentTimeMillis() - prefs.getLastNotificationTime()
        // Example: a notification posted at 09:00 and this alarm at 20:00 give 11 hours, below
        // HOUR_12, so nothing is shown and the stored time stays unchanged.
        return timeFromLastNotification >= HOUR_12
                && !PrismaApplication.getComponentsHolder(context).isForeground()
                && prefs.isLocalPushesEnabled()
    }

    private fun showNotification(context: Context, id: Int, text: String, type: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val stackBuilder = TaskStackBuilder.create(context)
        val intent = stackBuilder.addNextIntent(homeRouter.createLocalPushIntent(context, type))
        // Request code 0 with FLAG_UPDATE_CURRENT means every local notification shares one
        // content PendingIntent, and each new posting overwrites its extras.
        val resultPendingIntent = intent.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel, so repeating
            // this on each posting leaves the user's channel settings in place.
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager?.createNotificationChannel(notificationChannel)
            builder.setChannelId(notificationChannel.id)
        }

        notificationManager?.notify(id, builder.build())
    }

    companion object {
        /**
         * 43,200,000 ms, compared with the time since the last posted notification.
         */
        private const val HOUR_12 = 12 * 60 * 60 * 1000L
        private const val NOTIFICATION_CHANNEL_ID = "local_notification"
        /**
         * Extra keys shared with LocalNotificationScheduler, which fills them when building the
         * alarm intent.
         */
        const val NOTIFICATION_ID = "notification-id"
        const val NOTIFICATION_TEXT = "notification_text"
        const val NOTIFICATION_TYPE = "notification_type"
    }

}
