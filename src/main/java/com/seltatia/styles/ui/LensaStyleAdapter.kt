/*
 * Fixed list item with a single click target; each bind sets a listener that calls onItemClick,
 * and the layout resource id doubles as the item's view type.
 */
package com.seltatia.styles.ui

import com.seltatia.R
import com.seltatia.widgets.recyclerview.ItemHolder
import com.seltatia.widgets.recyclerview.LifecycleItem

class LensaStyleAdapter(private val onItemClick: () -> Unit) : LifecycleItem<LensaStyleAdapter.LensaStyleViewHolder>() {
    override fun createHolder(): LensaStyleViewHolder = LensaStyleViewHolder()

    override fun bindHolder(viewHolder: LensaStyleViewHolder) {
        with(viewHolder.itemView) {
            // The listener is set again on every bind, so a reused view always calls this item's
            // callback.
            setOnClickListener { onItemClick() }
        }
    }

    override fun unbindHolder(viewHolder: LensaStyleViewHolder) {}

    /**
     * The layout id is used as the view type, so items sharing this layout can share holders.
     */
    override fun getViewType(): Int = R.layout.styles_style_item_lensa

    inner class LensaStyleViewHolder : ItemHolder()
}
