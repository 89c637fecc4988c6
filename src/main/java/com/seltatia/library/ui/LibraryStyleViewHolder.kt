/*
 * Holds the views of one style row: image, name, lock icon, add and remove buttons and the root
 * view. ButterKnife binds them from the annotated ids, and reading any property before binding
 * throws.
 */
package com.seltatia.library.ui

import com.seltatia.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class LibraryStyleViewHolder : ItemHolder() {
    @BindView(R.id.style_image) lateinit var styleImage: ImageView
    @BindView(R.id.style_name) lateinit var styleName: TextView
    @BindView(R.id.lock_image) lateinit var lockView: ImageView
    @BindView(R.id.add_style_button) lateinit var addStyleButton: ImageView
    @BindView(R.id.remove_style_button) lateinit var removeStyleButton: ImageView
    @BindView(R.id.root_view) lateinit var rootView: View
}
