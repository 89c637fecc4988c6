package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ImageView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedImagesHolder extends ItemHolder {

    /**
     * Both lists are filled in the same order, so index i in each refers to slot i + 1 of the
     * layout.
     */
    public final List<ImageView> imageViews = new ArrayList<>(6);
    public final List<View> wrapperViews = new ArrayList<>(6);

    /**
     * Collects the six image views and their wrappers from the item layout, in slot order 1 to 6.
     * Each setView call appends to the two lists and does not clear them, so the indexes hold only
     * if it runs once per holder.
     */
    @Override
    public void setView(View view) {
        super.setView(view);
        bindImage(view, R.id.feed_image_1, R.id.feed_image_wrapper_1);
        bindImage(view, R.id.feed_image_2, R.id.feed_image_wrapper_2);
        bindImage(view, R.id.feed_image_3, R.id.feed_image_wrapper_3);
        bindImage(view, R.id.feed_image_4, R.id.feed_image_wrapper_4);
        bindImage(view, R.id.feed_image_5, R.id.feed_image_wrapper_5);
        bindImage(view, R.id.feed_image_6, R.id.feed_image_wrapper_6);
    }

    /**
     * Looks up one image view and its wrapper by id and appends them to the two lists at the same
     * index.
     */
    private void bindImage(View view, int imageViewId, int wrapperViewId) {
        ImageView imageView = (ImageView) view.findViewById(imageViewId);
        View wrapperView = view.findViewById(wrapperViewId);
        imageViews.add(imageView);
        wrapperViews.add(wrapperView);
    }
}
