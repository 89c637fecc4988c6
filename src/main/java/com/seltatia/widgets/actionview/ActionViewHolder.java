/*
 * Recycler view holder that exposes the text view of one action list item.
 */
package com.seltatia.widgets.actionview;

import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.beta.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class ActionViewHolder extends BaseViewHolder {

  @BindView(R.id.action_list_item_text) TextView actionText;
}
