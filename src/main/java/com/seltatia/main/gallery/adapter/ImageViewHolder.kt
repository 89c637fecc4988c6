package com.seltatia.main.gallery.adapter

import android.widget.ImageView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class ImageViewHolder : ItemHolder() {

    /**
     * lateinit: reading imageView before ButterKnife binds it throws
     * UninitializedPropertyAccessException.
     */
    @BindView
    lateinit var imageView: ImageView

}
