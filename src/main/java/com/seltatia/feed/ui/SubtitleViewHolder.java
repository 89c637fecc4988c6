/*
 * View holder whose only field is the subtitle TextView bound from feed_subtitle_text.
 */
package com.seltatia.feed.ui;

import com.renrevo.beta.R;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SubtitleViewHolder extends BaseViewHolder {

    @BindView(R.id.feed_subtitle_text)
    TextView textView;

}
