/*
 * Holds the three image slots of a gallery row, each with its image, its clickable wrapper and its
 * like count label. The lists are filled in slot order 1, 2, 3, so the same index in each list
 * refers to the same slot.
 */
package com.seltatia.feed.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class GalleryItemViewHolder extends ItemHolder {

    /**
     * Entries are only added in setView, so calling it again would grow the lists past three, and
     * bindViewHolder would still read only the first three.
     */
    final List<ImageView> images = new ArrayList<>(3);
    final List<View> imageWrappers = new ArrayList<>(3);
    final List<TextView> likeCounts = new ArrayList<>(3);

    @Override
    public void setView(View view) {
        super.setView(view);
        bindImage(view, R.id.feed_image_1, R.id.feed_image_wrapper_1);
        bindImage(view, R.id.feed_image_2, R.id.feed_image_wrapper_2);
        bindImage(view, R.id.feed_image_3, R.id.feed_image_wrapper_3);

        bindLikeCount(view, R.id.last_likes_count_1);
        bindLikeCount(view, R.id.last_likes_count_2);
        bindLikeCount(view, R.id.last_likes_count_3);
    }

    private void bindLikeCount(View view, int id) {
        // findViewById returns null when the layout lacks the id, and that null is stored in the
        // list as it is.
        likeCounts.add((TextView) view.findViewById(id));
    }

    private void bindImage(View view, int imageId, int wrapperId) {
        ImageView imageView = (ImageView) view.findViewById(imageId);
        View imageWrapper = view.findViewById(wrapperId);
        images.add(imageView);
        imageWrappers.add(imageWrapper);
    }
}
