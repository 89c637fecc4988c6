package com.seltatia.library.ui

import com.renrevo.imageloader.ImageLoader
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.data.LibraryRepository
import com.seltatia.subscription.billing.PurchaseManager
import javax.inject.Inject

class LibraryItemFactory @Inject constructor(
    private val imageLoader: ImageLoader,
    private val libraryService: LibraryRepository,
    private val subscriptionService: PurchaseManager
) {
    /**
     * Supplies the injected loader, repository and purchase manager to every style item. Callers
     * pass only the block, style, listeners and enabled flag.
     */
    fun createItem(block: LibraryBlock?, style: LibraryStyle, changeStateListener: (LibraryStyleItem, Boolean) -> Unit, enabled: Boolean,
                   openListener: (LibraryStyle) -> Unit = {}) =
        LibraryStyleItem(imageLoader, block, style, changeStateListener, subscriptionService, libraryService, enabled, openListener)
}
