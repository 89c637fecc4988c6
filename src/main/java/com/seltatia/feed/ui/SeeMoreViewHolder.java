/*
 * View holder whose only field is the see-more button bound from feed_see_more_button.
 */
package com.seltatia.feed.ui;

import com.renrevo.beta.R;
import android.widget.Button;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SeeMoreViewHolder extends BaseViewHolder {

    @BindView(R.id.feed_see_more_button)
    Button seeMoreButton;
}
