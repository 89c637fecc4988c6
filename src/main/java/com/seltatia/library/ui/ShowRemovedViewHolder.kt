package com.seltatia.library.ui

import android.widget.Button
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Holder for the single button that opens LibraryRemovedActivity.
 */
class ShowRemovedViewHolder : ItemHolder() {
    @BindView lateinit var showRemoved: Button
}
