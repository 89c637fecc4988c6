/*
 * Holds the text view that shows the anonymous-like count for AnonLikesItem.
 */
package com.seltatia.feed.likes.ui;

import com.seltatia.R;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.ItemHolder;

class AnonLikesViewHolder extends ItemHolder {

    @BindView(R.id.anon_likes_count) TextView anonLikes;

}
