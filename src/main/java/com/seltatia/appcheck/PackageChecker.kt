/*
 * Reports whether a package with a fixed name is installed, by whether its PackageInfo lookup
 * succeeds.
 */
package com.seltatia.appcheck

import android.content.Context

val Context.isLensaInstalled: Boolean
    get() {
        return try {
            packageManager.getPackageInfo("com.lensa.app", 0)
            true
        } catch (error: Exception) {
            false
        }
    }
