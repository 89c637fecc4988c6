package com.seltatia.feed.dashboard.ui

import android.view.View
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Reading getLinkButton before it is bound throws UninitializedPropertyAccessException.
 */
class ShutDownViewHolder : ItemHolder() {

    @BindView
    lateinit var getLinkButton: View
}
