/*
 * Feeds a list of Style entries into a RecyclerView, with one image row per style. setStyles swaps
 * the backing list and triggers a full rebind, and onBindViewHolder loads each style's image
 * through Glide. Each holder's click listener looks up the style at its position and hands both to
 * the OnStyleClickListener given at construction.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.beta.R;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.List;

public class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnStyleClickListener listener;

    public interface OnStyleClickListener {
        void onStyleClick(int position, Style style);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.style_image)
        ImageView styleImage;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                // With NO_POSITION (-1) the click is ignored instead of calling styles.get(-1),
                // which would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Style style = styles.get(position);
                listener.onStyleClick(position, style);
            }
        };

        StyleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Empty until setStyles is called, so getItemCount returns 0.
     */
    private List<Style> styles = Collections.emptyList();

    public StylesAdapter(Context context, OnStyleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loads the style's imageUrl through Glide into styleImage with a white_3
     * ColorBorderTransform; calling into on a reused holder's ImageView replaces its earlier load.
     */
    private void loadStyleImage(Style style, StyleViewHolder viewHolder) {
        Glide.with(context)
                .load(style.imageUrl)
                .a(new ColorBorderTransform(ContextCompat.getColor(context, R.color.white_3), 0))
                .c()
                .into(viewHolder.styleImage);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent, because the RecyclerView adds rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.store_items_styles_style_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, so the cast holds.
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        Style style = styles.get(position);
        loadStyleImage(style, viewHolder);
    }

    public void setStyles(List<Style> styles) {
        // Keeps the caller's list reference, and notifyDataSetChanged rebinds all rows; a null
        // list would make getItemCount throw.
        this.styles = styles;
        notifyDataSetChanged();
    }
}
