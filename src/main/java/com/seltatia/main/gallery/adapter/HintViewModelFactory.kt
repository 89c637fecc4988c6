/*
 * Injectable factory that returns a new GalleryHintAdapter on every call.
 */
package com.seltatia.main.gallery.adapter

import javax.inject.Inject

class HintViewModelFactory @Inject constructor() {

    fun newGalleryHintAdapter() = GalleryHintAdapter()

}
