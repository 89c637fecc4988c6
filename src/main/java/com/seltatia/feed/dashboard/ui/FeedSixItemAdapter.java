/*
 * Shows up to six thumbnails from a list of feed items as one row built from layout
 * feed_item_six_small. createHolder makes a FeedImagesHolder, and bindHolder casts the generic
 * holder back to that type and fills slots 0 to 5 from the list. Every filled slot runs the same
 * clickListener, whichever item is tapped.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ImageView;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.R;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

import java.util.List;

public class FeedSixItemAdapter extends LifecycleItem {

    private final ImageLoader imageLoader;
    /**
     * The list is kept by reference, not copied, so changes to it show on the next bind.
     */
    private final List<FeedItem> items;
    private final Action clickListener;

    public FeedSixItemAdapter(ImageLoader imageLoader, List<FeedItem> items, Action clickListener) {
        this.imageLoader = imageLoader;
        this.items = items;
        this.clickListener = clickListener;
    }


    public FeedImagesHolder createViewHolder() {
        return new FeedImagesHolder();
    }

    @Override
    public ItemHolder createHolder() {
        return createViewHolder();
    }

    // Fills the six slots; slots without an item get no click handler.
    public void bindViewHolder(FeedImagesHolder holder) {
        // The loop is fixed at six and reads holder.imageViews and holder.wrapperViews by index,
        // so each holder needs at least six of each or get throws. Items past the sixth are
        // ignored. Example: with 4 items, slots 0 to 3 show images and slots 4 and 5 turn
        // INVISIBLE but keep their space.
        for (int i = 0; i < 6; i++) {
            ImageView imageView = holder.imageViews.get(i);
            View wrapperView = holder.wrapperViews.get(i);
            if (i < items.size()) {
                FeedItem item = items.get(i);
                wrapperView.setVisibility(View.VISIBLE);
                loadImage(imageLoader, imageView, item.getThumbImageUrl(), item.getThumbImageUrls());
                wrapperView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.invoke();
                    }
                });
            } else {
                // Holders are reused, so an empty slot has its listener and drawable cleared.
                // Otherwise it would keep the image and click of an earlier bind.
                wrapperView.setOnClickListener(null);
                imageView.setImageDrawable(null);
                wrapperView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The item's thumbnail url is loaded first and the photo urls in turn if it fails, with
     * default ImageOptions.
     */
    private void loadImage(ImageLoader loader, ImageView imageView, String thumbUrl, List<String> photos) {
        ImageOptions options = new ImageOptions().withDefaults();
        loader.loadSequence(thumbUrl, photos).withOptions(options).into(imageView);
    }

    public void onViewRecycled(FeedImagesHolder holder) {

    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so items that share this layout share holders.
        return R.layout.feed_item_six_small;
    }


    @Override
    public void bindHolder(ItemHolder holder) {
        // The cast assumes the holder came from createHolder; any other ItemHolder type throws
        // ClassCastException.
        bindViewHolder((FeedImagesHolder) holder);
    }

    @Override
    public void unbindHolder(ItemHolder holder) {
        onViewRecycled((FeedImagesHolder) holder);
    }
}
