/*
 * List item for the open-photos entry: binding makes the whole item view run the given action on
 * click, and unbinding leaves that listener in place.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.R
import com.seltatia.callbacks.Action
import com.seltatia.widgets.recyclerview.LifecycleItem

class OpenPhotosAdapter(private val clickAction: Action) : LifecycleItem<OpenPhotosViewHolder>() {
    override fun getViewType(): Int = R.layout.gallery_open_photos_item

    override fun createHolder(): OpenPhotosViewHolder = OpenPhotosViewHolder()

    override fun bindHolder(viewHolder: OpenPhotosViewHolder) {
        viewHolder.itemView.setOnClickListener { clickAction.invoke() }
    }

    override fun unbindHolder(holder: OpenPhotosViewHolder?) {
    }

}
