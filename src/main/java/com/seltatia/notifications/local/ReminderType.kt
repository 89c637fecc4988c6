/*
 * Reminder kinds whose names act as preference keys and intent extras.
 */
package com.seltatia.notifications.local

enum class ReminderType {
    DAY_1, DAY_6, SUNDAY
}
