/*
 * Holds the injected image loader so callers can build a BlockItem for a library block by
 * supplying only the block, a context and a tap callback.
 */
package com.seltatia.library.ui

import android.content.Context
import com.renrevo.imageloader.ImageLoader
import com.seltatia.library.actions.LibraryBlock
import javax.inject.Inject

class BlockViewModelFactory @Inject
constructor(private val imageLoader: ImageLoader) {

    fun createItem(block: LibraryBlock, context: Context, moreListener: (LibraryBlock) -> Unit): BlockItem {
        return BlockItem(imageLoader, block, context, moreListener)
    }
}
