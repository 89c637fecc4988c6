/*
 * One grid row holding up to three feed posts in one of several layouts. The layout id doubles as
 * the view type and decides which slot shows a full-size image. Posts are added with addItem
 * before binding. Binding fills three slots: each filled slot loads its image, shows a like label
 * and handles taps, and each empty slot is hidden and loses its tap handler. Unbinding cancels the
 * image loads.
 */
package com.seltatia.feed.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.R;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryItemDelegate extends LifecycleItem {

    /**
     * Only the first three posts are drawn; any further ones are kept but never shown.
     */
    private final List<FeedItem> items;

    private final int layoutId;
    private final ImageLoader imageLoader;
    private final Callback<FeedItem> itemClickListener;

    public GalleryItemDelegate(int layoutId, ImageLoader imageLoader, Callback<FeedItem> callback) {
        this.layoutId = layoutId;
        this.imageLoader = imageLoader;
        this.itemClickListener = callback;
        this.items = new ArrayList<>();
    }

    public void addItem(FeedItem item) {
        items.add(item);
    }

    @Override
    public int getViewType() {
        return layoutId;
    }

    @Override
    public ItemHolder createHolder() {
        return createViewHolder();
    }

    public GalleryItemViewHolder createViewHolder() {
        return new GalleryItemViewHolder();
    }


    @Override
    public void bindHolder(ItemHolder holder) {
        bindViewHolder((GalleryItemViewHolder) holder);
    }

    public void bindViewHolder(GalleryItemViewHolder holder) {
        // Always walks three slots, so the holder's lists need at least three entries each.
        // Example: with two posts, slots 0 and 1 are filled, and slot 2 is made invisible with its
        // label hidden and no click handler.
        for (int i = 0; i < 3; i++) {
            ImageView image = holder.images.get(i);
            View imageWrapper = holder.imageWrappers.get(i);

            // Visibility is set only when it differs from the current value.
            if (i < items.size()) {
                if (image.getVisibility() != View.VISIBLE) {
                    image.setVisibility(View.VISIBLE);
                }
                final FeedItem item = items.get(i);
                loadImage(imageLoader, image, pickCaption(i, item), pickImageUrls(i, item));

                // getNewLikes() is the number passed to the feed_n_likes plural. Zero or a
                // negative value hides the label.
                if (item.getNewLikes() > 0) {
                    TextView likeCountText = holder.likeCounts.get(i);
                    likeCountText.setText(likeCountText.getResources().getQuantityString(R.plurals.feed_n_likes,
                            item.getNewLikes(), item.getNewLikes()));
                    likeCountText.setVisibility(View.VISIBLE);
                } else {
                    holder.likeCounts.get(i).setVisibility(View.GONE);
                }

                // The final local item ties each handler to its own post, not to the loop
                // variable.
                imageWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.accept(item);
                    }
                });
            } else {
                // Clearing the handler stops a tap on an empty slot from firing a listener left by
                // an earlier bind of this holder.
                imageWrapper.setOnClickListener(null);
                holder.likeCounts.get(i).setVisibility(View.GONE);
                // INVISIBLE instead of GONE keeps the empty slot's space, so the row's layout
                // stays the same.
                image.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the thumbnail URL except for the slot drawn large: slot 0 in feed_item_big_two_small
     * and slot 2 in feed_item_two_small_big get the full URL. Example: two_small_big with index 2
     * gives the full URL, and index 0 gives the thumbnail. In any other layout every slot gets a
     * thumbnail.
     */
    private String pickCaption(int index, FeedItem item) {
        String text = item.getThumbImageUrl();
        if (layoutId == R.layout.feed_item_big_two_small) {
            if (index == 0) {
                text = item.getFullImageUrl();
            }
        } else if (layoutId == R.layout.feed_item_two_small_big) {
            if (index == 2) {
                text = item.getFullImageUrl();
            }
        }
        return text;
    }

    /**
     * Must pick slots exactly as pickCaption does, so that the single URL and the URL list passed
     * to loadSequence refer to the same image size.
     */
    private List<String> pickImageUrls(int index, FeedItem item) {
        List<String> urls = item.getThumbImageUrls();
        if (layoutId == R.layout.feed_item_big_two_small) {
            if (index == 0) {
                urls = item.getFullImageUrls();
            }
        } else if (layoutId == R.layout.feed_item_two_small_big) {
            if (index == 2) {
                urls = item.getFullImageUrls();
            }
        }
        return urls;
    }

    private void loadImage(ImageLoader loader, ImageView view, String text, List<String> urls) {
        ImageOptions opt = new ImageOptions()
                .centerCrop();
        loader.loadSequence(text, urls)
                .withOptions(opt)
                .into(view);
    }

    @Override
    public void unbindHolder(ItemHolder holder) {
        unbindViewHolder((GalleryItemViewHolder) holder);
    }

    /**
     * Cancels the loads on all three images, including those of empty slots; click handlers and
     * label visibility are left for the next bind to set.
     */
    public void unbindViewHolder(GalleryItemViewHolder holder) {
        for (ImageView image : holder.images) {
            imageLoader.clear(image);
        }
    }

}
