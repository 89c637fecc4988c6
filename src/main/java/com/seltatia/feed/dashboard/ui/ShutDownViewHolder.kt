/*
 * Holds the get-link button from the shutdown row, bound by ButterKnife, for its delegate's click
 * handler.
 */
package com.seltatia.feed.dashboard.ui

import com.seltatia.R
import android.view.View
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class ShutDownViewHolder : ItemHolder() {

    @BindView(R.id.feed_shutdown_get_link_button)
    lateinit var getLinkButton: View
}
