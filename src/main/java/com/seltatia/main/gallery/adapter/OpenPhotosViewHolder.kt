/*
 * Empty holder type that the open-photos item creates and binds.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.widgets.recyclerview.ItemHolder

class OpenPhotosViewHolder : ItemHolder()
