/*
 * After the device finishes booting, clears the stored reminder state and re-arms every local
 * reminder alarm, since the system drops alarms at reboot.
 */
package com.seltatia.notifications.local

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LocalNotificationBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            LocalNotificationScheduler(context).resetAndReschedule()
        }
    }

}
