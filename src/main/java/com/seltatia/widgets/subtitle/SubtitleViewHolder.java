/*
 * Holds the feed_subtitle_text TextView, assigned by SubtitleViewHolder_ViewBinding from the
 * @BindView annotation.
 */
package com.seltatia.widgets.subtitle;

import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

class SubtitleViewHolder extends ItemHolder {
    @BindView(R.id.feed_subtitle_text) TextView textView;
}
