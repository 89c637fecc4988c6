/*
 * Injectable factory that keeps the shared services and combines them with per-style arguments to
 * build StyleItemAdapter instances. Each call creates a new item; nothing is cached. The
 * constructor call passes arguments by position, so their order must follow StyleItemAdapter's
 * parameter list.
 */
package com.seltatia.styles.ui

import com.renrevo.imageloader.ImageLoader
import com.seltatia.callbacks.Callback
import com.seltatia.connectivity.NetworkConnectivity
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.styles.imageloader.ImageLoader as ProcessImageService
import com.seltatia.subscription.billing.PurchaseManager
import javax.inject.Inject

class StyleItemFactory @Inject constructor(private val imageLoader: ImageLoader,
                                           private val connectivityDetector: NetworkConnectivity,
                                           private val processImageService: ProcessImageService,
                                           private val subscriptionService: PurchaseManager) {


    fun createStyleItem(style: LibraryStyle, selected: Boolean, lockedStyleAction: Callback<LibraryStyle>,
                        styleSelectedAction: Callback<LibraryStyle>, onlineSelectedAction: Callback<LibraryStyle>): StyleItemAdapter {
        // The three callbacks are passed in the order locked, selected, online, matching how the
        // item's click handler uses them.
        return StyleItemAdapter(imageLoader, connectivityDetector, processImageService, subscriptionService,
                style, selected, lockedStyleAction, styleSelectedAction, onlineSelectedAction)
    }

}
