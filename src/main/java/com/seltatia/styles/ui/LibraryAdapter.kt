/*
 * List item that opens the library; binding sets a click listener calling libraryAction, and its
 * layout id serves as the view type.
 */
package com.seltatia.styles.ui

import com.seltatia.R
import com.seltatia.callbacks.Action
import com.seltatia.widgets.recyclerview.LifecycleItem

class LibraryAdapter(val libraryAction: Action) : LifecycleItem<LibraryItemViewHolder>() {

    override fun createHolder(): LibraryItemViewHolder = LibraryItemViewHolder()

    override fun bindHolder(viewHolder: LibraryItemViewHolder) {
        with(viewHolder.itemView) {
            // Set on each bind, so a reused view always invokes this item's action.
            setOnClickListener { libraryAction() }
        }
    }

    /**
     * Nothing to release; the listener is replaced on the next bind.
     */
    override fun unbindHolder(viewHolder: LibraryItemViewHolder) {

    }

    override fun getViewType(): Int {
        return R.layout.styles_library_item
    }

}
