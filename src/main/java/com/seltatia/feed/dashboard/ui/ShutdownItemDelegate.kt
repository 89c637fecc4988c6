/*
 * Renders the shutdown row in a recycler list: it creates ShutDownViewHolder instances and, on
 * bind, wires the get-link button to the action given at construction.
 */
package com.seltatia.feed.dashboard.ui

import com.seltatia.R
import com.seltatia.callbacks.Action
import com.seltatia.widgets.recyclerview.ItemHolder
import com.seltatia.widgets.recyclerview.LifecycleItem

class ShutdownItemDelegate(private val getLinkAction: Action) : LifecycleItem<ItemHolder>() {

    override fun getViewType(): Int = R.layout.feed_item_shutdown

    override fun createHolder(): ItemHolder {
        return newViewHolder()
    }

    override fun unbindHolder(holder: ItemHolder) {
        // The casts assume the holder came from createHolder; any other ItemHolder subclass throws
        // ClassCastException.
        recycleViewHolder(holder as ShutDownViewHolder)
    }

    override fun bindHolder(holder: ItemHolder) {
        bindViewHolder(holder as ShutDownViewHolder)
    }

    fun newViewHolder(): ShutDownViewHolder {
        return ShutDownViewHolder()
    }

    fun bindViewHolder(viewHolder: ShutDownViewHolder) {
        // Each bind replaces the previous listener, so a recycled holder runs only this delegate's
        // action.
        viewHolder.getLinkButton.setOnClickListener { getLinkAction() }
    }

    fun recycleViewHolder(viewHolder: ShutDownViewHolder) {
    }
}
