/*
 * Static list item that shows the gallery hint layout; it carries no data, so binding and
 * unbinding do nothing.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.R
import com.seltatia.widgets.recyclerview.LifecycleItem

class GalleryHintAdapter : LifecycleItem<GalleryHintViewHolder>() {
    override fun getViewType(): Int = R.layout.gallery_hint_item

    override fun createHolder() = GalleryHintViewHolder()

    override fun bindHolder(viewHolder: GalleryHintViewHolder) {
    }

    override fun unbindHolder(holder: GalleryHintViewHolder?) {
    }

}
