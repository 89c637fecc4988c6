/*
 * Holder exposing the style item's views through ButterKnife @BindView fields. They are lateinit,
 * so reading one before binding throws UninitializedPropertyAccessException. StyleItemAdapter sets
 * their visibility, alpha, text and filters.
 */
package com.seltatia.styles.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.R
import com.seltatia.widgets.recyclerview.ItemHolder

class StyleViewHolder : ItemHolder() {

    @BindView(R.id.checked_mark)
    lateinit var checkedMark: View
    @BindView(R.id.lock_image)
    lateinit var lockView: ImageView
    @BindView(R.id.style_daily_indicator)
    lateinit var styleDailyIndicator: View
    @BindView(R.id.style_image)
    lateinit var styleImage: ImageView
    @BindView(R.id.style_name)
    lateinit var styleName: TextView
    @BindView(R.id.style_progress)
    lateinit var styleProgress: View
}
