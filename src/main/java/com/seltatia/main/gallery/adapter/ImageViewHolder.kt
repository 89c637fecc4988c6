/*
 * Holder whose ImageView ButterKnife fills from R.id.image_view; reading it before binding throws.
 */
package com.seltatia.main.gallery.adapter

import com.seltatia.R
import android.widget.ImageView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class ImageViewHolder : ItemHolder() {

    @BindView(R.id.image_view)
    lateinit var imageView: ImageView

}
