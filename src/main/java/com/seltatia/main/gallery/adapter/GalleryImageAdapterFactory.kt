/*
 * Injectable factory that hands its shared ImageLoader to each new GalleryImageAdapter, so callers
 * pass only the image string and the click callback.
 */
package com.seltatia.main.gallery.adapter

import com.renrevo.imageloader.ImageLoader
import com.seltatia.callbacks.Callback
import javax.inject.Inject

class GalleryImageAdapterFactory @Inject constructor(private val imageLoader: ImageLoader) {

    fun newAdapter(image: String, clickAction: Callback<String>): GalleryImageAdapter {
        return GalleryImageAdapter(imageLoader, image, clickAction)
    }

}
