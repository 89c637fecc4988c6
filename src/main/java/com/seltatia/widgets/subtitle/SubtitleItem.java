/*
 * A list item that shows a fixed string in the holder's text view on each bind; its view type is
 * the feed_item_subtitle layout id.
 */
package com.seltatia.widgets.subtitle;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class SubtitleItem extends LifecycleItem<SubtitleViewHolder> {

    private final String text;

    /**
     * Package-private, so code outside this package creates items through SubtitleItemFactory.
     */
    SubtitleItem(String text) {
        this.text = text;
    }

    @Override
    public SubtitleViewHolder createHolder() {
        return new SubtitleViewHolder();
    }

    @Override
    public void bindHolder(SubtitleViewHolder holder) {
        holder.textView.setText(text);
    }

    @Override
    public void unbindHolder(SubtitleViewHolder holder) {

    }

    @Override
    public int getViewType() {
        return R.layout.feed_item_subtitle;
    }
}
