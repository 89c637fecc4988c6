/*
 * Holds the single button of the show-removed row, which ButterKnife binds and ShowRemovedDelegate
 * uses.
 */
package com.seltatia.library.ui

import com.seltatia.R
import android.widget.Button
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class ShowRemovedViewHolder : ItemHolder() {
    @BindView(R.id.show_removed) lateinit var showRemoved: Button
}
