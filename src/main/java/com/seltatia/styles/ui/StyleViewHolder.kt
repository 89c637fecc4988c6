package com.seltatia.styles.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.R
import com.seltatia.widgets.recyclerview.ItemHolder

class StyleViewHolder : ItemHolder() {

    @BindView(R.id.checkedMark)
    lateinit var checkedMark: View
    @BindView(R.id.lockView)
    lateinit var lockView: ImageView
    @BindView(R.id.styleDailyIndicator)
    lateinit var styleDailyIndicator: View
    @BindView(R.id.styleImage)
    lateinit var styleImage: ImageView
    @BindView(R.id.styleName)
    lateinit var styleName: TextView
    @BindView(R.id.styleProgress)
    lateinit var styleProgress: View
}
