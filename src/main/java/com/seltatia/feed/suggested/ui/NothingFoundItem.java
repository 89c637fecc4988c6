/*
 * A list item that shows the item_nothing_found layout; it creates a plain SuggestedFriendItem
 * holder, and binding and unbinding leave that holder untouched.
 */
package com.seltatia.feed.suggested.ui;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class NothingFoundItem extends LifecycleItem<SuggestedFriendItem> {

    @Override
    public SuggestedFriendItem createHolder() {
        return newViewHolder();
    }

    @Override
    public void unbindHolder(SuggestedFriendItem viewHolder) {
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type.
        return R.layout.item_nothing_found;
    }

    @Override
    public void bindHolder(SuggestedFriendItem holder) {
        bindNothingFound(holder);
    }

    public SuggestedFriendItem newViewHolder() {
        return new SuggestedFriendItem();
    }

    public void bindNothingFound(SuggestedFriendItem holder) {
    }
}
