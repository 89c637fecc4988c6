/*
 * Adapts a list of StoreStyle objects to rows. Each row shows an image for the style's id passed
 * through a CircleTransformation, a title, a subtitle, and either a get or a remove button
 * depending on whether the style is added. The list starts empty and is replaced by setItems,
 * while removeItem deletes one entry in place. Each row holder forwards row taps and taps on
 * either button to the OnStyleActionListener, passing the holder's position and the style at that
 * position.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.e_2;
import com.renrevo.beta.R;
import com.seltatia.store.model.StoreStyle;
import com.seltatia.widgets.CircleTransformation;

import java.util.Collections;
import java.util.List;

public class CollectionStylesAdapter extends RecyclerView.a_2<RecyclerView.v> {

    private final Activity activity;
    private final OnStyleActionListener listener;
    /**
     * Starts as the immutable empty list, so the count is 0 until setItems is called. setItems
     * keeps the caller's own list, so removeItem changes that list and needs it to support remove.
     */
    private List<StoreStyle> items = Collections.emptyList();

    public CollectionStylesAdapter(Activity activity, OnStyleActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.v a(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.store_style_details_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void a(RecyclerView.v holder, int position) {
        StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
        StoreStyle style = items.get(position);
        loadImage(style, styleViewHolder);
        styleViewHolder.styleTitle.setText(style.getTitle());
        styleViewHolder.styleSubtitle.setText(style.getSubtitle());
        // Exactly one of the two buttons is visible: an added style shows remove and hides get,
        // and any other style shows the reverse. Both visibilities are set each time, so a reused
        // holder never keeps the previous style's buttons.
        if (style.isAdded()) {
            styleViewHolder.getButton.setVisibility(View.GONE);
            styleViewHolder.removeButton.setVisibility(View.VISIBLE);
        } else {
            styleViewHolder.getButton.setVisibility(View.VISIBLE);
            styleViewHolder.removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int a() {
        return items.size();
    }

    public void setItems(List<StoreStyle> items) {
        this.items = items;
        c();
    }

    private void loadImage(StoreStyle style, StyleViewHolder view) {
        e_2.a(activity).a(style.getId())
                .a(new CircleTransformation(android.support.v4.b.a_2.c(activity, R.color.white_3), 0))
                .c()
                .a(view.styleImage);
    }

    public void removeItem(int position) {
        // position must lie in 0..size-1, because List.remove(int) throws otherwise.
        items.remove(position);
        e(position);
    }

    class StyleViewHolder extends RecyclerView.v {

        @BindView(R.id.style_image)
        ImageView styleImage;
        @BindView(R.id.style_title)
        TextView styleTitle;
        @BindView(R.id.style_subtitle)
        TextView styleSubtitle;
        @BindView(R.id.action_button_get)
        Button getButton;
        @BindView(R.id.action_button_remove)
        Button removeButton;

        View itemView;

        private android.view.View.OnClickListener actionListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                // A negative value from e() is not a valid list index, so the tap is dropped
                // rather than passed to items.get, which would throw.
                if (position < 0) {
                    return;
                }
                StoreStyle style = items.get(position);
                listener.onActionClick(position, style);
            }
        };

        private android.view.View.OnClickListener itemClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                if (position < 0) {
                    return;
                }
                StoreStyle style = items.get(position);
                listener.onStyleClick(position, style);
            }
        };

        StyleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.a(this, itemView);

            itemView.requestLayout();
            itemView.setOnClickListener(itemClickListener);
            // Both buttons share actionListener, so the listener cannot tell get from remove by
            // the view tapped. The caller decides from the style's isAdded flag, as
            // CollectionActivity does.
            getButton.setOnClickListener(actionListener);
            removeButton.setOnClickListener(actionListener);
        }
    }

    public interface OnStyleActionListener {

        void onStyleClick(int position, StoreStyle style);

        void onActionClick(int position, StoreStyle style);
    }
}
