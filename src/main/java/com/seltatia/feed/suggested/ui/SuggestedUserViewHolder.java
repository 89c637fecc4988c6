/*
 * Holds one suggested-user row, made of its friend view and its divider, which
 * SuggestedUserViewHolder_ViewBinding fills in.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class SuggestedUserViewHolder extends ItemHolder {
    @BindView(R.id.suggested_friend_divider) View divider;
    @BindView(R.id.suggested_friend_view) SuggestedFriendView friendView;
}
