/*
 * Empty holder type that the gallery hint item creates and binds.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.widgets.recyclerview.ItemHolder

class GalleryHintViewHolder : ItemHolder()
