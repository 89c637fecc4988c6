/*
 * Row holder whose TextView is bound by ButterKnife from the debug_text view.
 */
package com.seltatia.debug

import com.seltatia.R
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.ItemHolder

class LogViewHolder : ItemHolder() {
    @BindView(R.id.debug_text)
    lateinit var textView: TextView
}
