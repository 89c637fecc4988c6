package com.seltatia.library.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Views of one style cell. They are lateinit, so read them only after ButterKnife has bound them.
 */
class LibraryStyleViewHolder : ItemHolder() {
    @BindView lateinit var styleImage: ImageView
    @BindView lateinit var styleName: TextView
    @BindView lateinit var lockView: ImageView
    @BindView lateinit var addStyleButton: ImageView
    @BindView lateinit var removeStyleButton: ImageView
    @BindView lateinit var rootView: View
}
