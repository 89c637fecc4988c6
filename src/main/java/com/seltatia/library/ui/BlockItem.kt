/*
 * Shows a library block's name in a BlockViewHolder and sends taps on the name or the more button
 * to showMoreListener with that block. Only the button tap also logs an analytics event with the
 * block name.
 */
package com.seltatia.library.ui

import android.content.Context
import com.renrevo.imageloader.ImageLoader
import com.seltatia.R
import com.seltatia.analytics2.LibraryEvents
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.widgets.recyclerview.LifecycleItem

class BlockItem(
    private val imageLoader: ImageLoader,
    val block: LibraryBlock,
    private val context: Context,
    val showMoreListener: (LibraryBlock) -> Unit
) : LifecycleItem<BlockViewHolder>() {

    override fun bindHolder(viewHolder: BlockViewHolder) {
        viewHolder.blockName.text = block.name
        viewHolder.showMoreButton.setOnClickListener {
            LibraryEvents.logCollectionSeeMoreTap(block.name)
            showMoreListener(block)
        }

        viewHolder.blockName.setOnClickListener {
            showMoreListener(block)
        }
    }

    override fun createHolder() = BlockViewHolder()

    override fun getViewType() = R.layout.library_block_item

    /**
     * Nothing is cleared on unbind, so the click listeners stay set until the next bind replaces
     * them.
     */
    override fun unbindHolder(viewHolder: BlockViewHolder) = Unit
}
