/*
 * Injectable factory that wraps a click action in a new OpenPhotosAdapter.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.callbacks.Action
import javax.inject.Inject

class CameraItemBinder @Inject constructor() {

    fun newAdapter(clickAction: Action): OpenPhotosAdapter = OpenPhotosAdapter(clickAction)

}
