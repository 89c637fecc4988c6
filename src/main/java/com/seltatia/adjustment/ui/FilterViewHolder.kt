/*
 * Holds a row's title, value label and double-tap seek bar. ButterKnife fills these from layout
 * IDs, and AdjustmentItem reads them while binding. Reading them before binding throws, because
 * they are lateinit.
 */
package com.seltatia.adjustment.ui

import com.seltatia.R
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.DoubleTapSeekBar
import com.seltatia.widgets.recyclerview.ItemHolder

class FilterViewHolder : ItemHolder() {
    @BindView(R.id.adjustment_transformation_title)
    lateinit var titleTextView: TextView
    @BindView(R.id.adjustment_transformation_value_text)
    lateinit var valueTextView: TextView
    @BindView(R.id.adjustment_transformation_value)
    lateinit var valueSeekBar: DoubleTapSeekBar
}
