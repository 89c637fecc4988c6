/*
 * Logs install and update milestones for a user. The new-user event goes to every provider group,
 * while the update event uses ExtendedEvent's default groups.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object UserLifecycleEvents {

    fun trackNewUser() {
        ExtendedEvent(
            name = "new_user",
            providerGroups = ProviderGroups.instance.allProviders
        ).logWithMetadata()
    }

    fun trackAppUpdated() {
        ExtendedEvent(name = "application_updated").logWithMetadata()
    }
}
