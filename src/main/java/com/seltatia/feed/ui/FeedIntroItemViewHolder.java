/*
 * Holds the views of one feed intro row (an image, a title, a description, and next and finish
 * buttons), bound by id from the row layout through ButterKnife.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.beta.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class FeedIntroItemViewHolder extends ItemHolder {

    @BindView(R.id.feed_intro_image) ImageView introImageView;
    @BindView(R.id.feed_item_intro_title) TextView titleTextView;
    @BindView(R.id.feed_item_intro_description) TextView descriptionTextView;
    @BindView(R.id.feed_item_intro_next) View nextButton;
    @BindView(R.id.feed_item_intro_finish) View finishButton;
}
