package com.seltatia.library.ui

import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Holds the block title and see-more button from the library_block_item layout.
 */
class BlockViewHolder : ItemHolder() {

    @BindView
    lateinit var blockName: TextView

    @BindView
    lateinit var showMoreButton: Button
}
