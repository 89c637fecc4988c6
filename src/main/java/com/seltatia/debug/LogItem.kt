package com.seltatia.debug

import com.seltatia.R
import com.seltatia.widgets.recyclerview.LifecycleItem

/**
 * One debug log line. The layout id is the view type, so every LogItem shares one holder kind.
 */
class LogItem(private val title: String) : LifecycleItem<LogViewHolder>() {
    override val viewType: Int
        get() = R.layout.debug_item

    override fun createViewHolder(): LogViewHolder {
        return LogViewHolder()
    }

    /**
     * Nothing to reset, because bind overwrites the only field.
     */
    override fun prepareViewHolder(viewHolder: LogViewHolder) {

    }

    override fun bindViewHolder(viewHolder: LogViewHolder) {
        viewHolder.textView.text = title
    }

}
