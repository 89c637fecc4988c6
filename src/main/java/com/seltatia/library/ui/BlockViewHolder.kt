/*
 * Holds the block name text and more button, bound by view id through ButterKnife for BlockItem.
 */
package com.seltatia.library.ui

import com.seltatia.R
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class BlockViewHolder : ItemHolder() {

    @BindView(R.id.library_item_name)
    lateinit var blockName: TextView

    @BindView(R.id.more_button)
    lateinit var showMoreButton: Button
}
