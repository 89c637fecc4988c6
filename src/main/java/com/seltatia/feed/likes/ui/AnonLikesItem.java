/*
 * A list row that shows only the anonymous-like count, as text prepared by the caller. Binding
 * sets the text, and unbinding leaves it as it is.
 */
package com.seltatia.feed.likes.ui;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class AnonLikesItem extends LifecycleItem<AnonLikesViewHolder> {

    private final String likesCount;

    public AnonLikesItem(String likesCount) {
        this.likesCount = likesCount;
    }

    @Override
    public void bindHolder(AnonLikesViewHolder holder) {
        holder.anonLikes.setText(likesCount);
    }

    @Override
    public void unbindHolder(AnonLikesViewHolder holder) {
        // do nothing
    }

    @Override
    public AnonLikesViewHolder createHolder() {
        return new AnonLikesViewHolder();
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so rows that share this layout share
        // one type.
        return R.layout.feed_item_anon_likes;
    }
}
