package com.seltatia.adjustment.ui

import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.DoubleTapSeekBar
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Fields are bound by ButterKnife. Reading one before binding throws
 * UninitializedPropertyAccessException.
 */
class FilterViewHolder : ItemHolder() {
    @BindView
    lateinit var titleTextView: TextView
    @BindView
    lateinit var valueTextView: TextView
    @BindView
    lateinit var valueSeekBar: DoubleTapSeekBar
}
