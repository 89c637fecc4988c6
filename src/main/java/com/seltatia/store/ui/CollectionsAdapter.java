/*
 * Feeds a list of StoreCollection entries into a RecyclerView, with one row per entry showing its
 * title and a Glide-loaded image. setCollections swaps the backing list and triggers a full
 * rebind. onCreateViewHolder inflates each row, and onBindViewHolder fills it from the list at its
 * position. Each holder's click listener looks up the entry at that position and passes both to
 * the OnCollectionClickListener given at construction.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.beta.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnCollectionClickListener listener;

    public interface OnCollectionClickListener {
        void onCollectionClick(int position, StoreCollection collection);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.collection_image)
        ImageView collectionImage;
        @BindView(R.id.collection_title)
        TextView collectionTitle;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                // The click is dropped when the position is NO_POSITION (-1), which would
                // otherwise make items.get throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                StoreCollection collection = items.get(position);
                listener.onCollectionClick(position, collection);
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
     * Starts as an empty list, so getItemCount returns 0 until setCollections is first called.
     */
    private List<StoreCollection> items = Collections.emptyList();

    public CollectionsAdapter(Context context, OnCollectionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loads the collection's image URL into the row's image view through Glide, applying a
     * ColorBorderTransform coloured white_3.
     */
    private void loadCollectionImage(StoreCollection collection, StyleViewHolder viewHolder) {
        Glide.with(context)
                .load(collection.getImageUrl())
                .a(new ColorBorderTransform(ContextCompat.getColor(context, R.color.white_3), 0))
                .c()
                .a()
                .into(viewHolder.collectionImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.store_items_collections_collection_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder only ever creates StyleViewHolder.
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        StoreCollection collection = items.get(position);
        viewHolder.collectionTitle.setText(collection.getTitle());
        loadCollectionImage(collection, viewHolder);
    }

    public void setCollections(List<StoreCollection> items) {
        // Keeps the caller's list reference rather than a copy, and notifyDataSetChanged then
        // rebinds every row; passing null would make getItemCount throw a NullPointerException.
        this.items = items;
        notifyDataSetChanged();
    }
}
