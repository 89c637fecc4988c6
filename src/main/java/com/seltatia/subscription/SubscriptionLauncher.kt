/*
 * Logs a purchase view event for the caller's entry point, then shows the purchase dialog.
 */
package com.seltatia.subscription

import android.support.v4.app.FragmentManager
import com.seltatia.subscription.ui.PurchaseBlackFridayDialogFragment
import com.seltatia.analytics2.EntryPoint
import com.seltatia.analytics2.PurchaseEvents
import com.seltatia.callbacks.Action
import javax.inject.Inject

class SubscriptionLauncher @Inject constructor() {
    fun showPurchaseDialog(onSuccess: Action, onCancel: Action, fragmentManager: FragmentManager, source: EntryPoint) {
        PurchaseEvents.logViewShow(source)
        // The callbacks and fragment manager go through unchanged, and the launcher keeps no state
        // between calls.
        PurchaseBlackFridayDialogFragment.show3(onSuccess, onCancel, fragmentManager)
    }
}
