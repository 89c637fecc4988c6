/*
 * List row that shows one log line. The layout id doubles as its view type, binding writes the
 * text, and unbinding has nothing to release.
 */
package com.seltatia.debug

import com.seltatia.R
import com.seltatia.widgets.recyclerview.LifecycleItem

class LogItem(private val title: String) : LifecycleItem<LogViewHolder>() {
    override fun getViewType(): Int = R.layout.debug_item

    override fun createHolder(): LogViewHolder {
        return LogViewHolder()
    }

    override fun unbindHolder(viewHolder: LogViewHolder) {

    }

    override fun bindHolder(viewHolder: LogViewHolder) {
        viewHolder.textView.text = title
    }

}
