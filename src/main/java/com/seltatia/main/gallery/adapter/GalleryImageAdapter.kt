/*
 * List item for one gallery image. Binding sets a click listener that passes the image string back
 * to the callback, then has the image loader draw that same string into the holder's view with
 * chained options.
 */
package com.seltatia.main.gallery.adapter

import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.callbacks.Callback
import com.seltatia.widgets.recyclerview.LifecycleItem

class GalleryImageAdapter(private val imageLoader: ImageLoader,
                          private val image: String,
                          private val clickAction: Callback<String>) : LifecycleItem<ImageViewHolder>() {
    override fun getViewType(): Int = R.layout.gallery_item

    override fun createHolder() = ImageViewHolder()

    override fun bindHolder(viewHolder: ImageViewHolder) {
        viewHolder.imageView.setOnClickListener { clickAction.accept(image) }
        // A fresh options object is built on every bind.
        val options = ImageOptions().centerCrop().noFade().skipCache()
        imageLoader.load(image).withOptions(options).into(viewHolder.imageView)
    }

    /**
     * Nothing is cleared here, so the listener and the loaded image stay on the view until the
     * next bind.
     */
    override fun unbindHolder(holder: ImageViewHolder?) {
    }

}
