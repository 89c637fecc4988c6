/*
 * Feeds AspectRatioItem rows to a RecyclerView, letting each row pick its own layout and bind its
 * own view, so the adapter holds no per-row logic. findPositionForRatio both finds and selects a
 * ratio button.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    List<AspectRatioItem> items;

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AspectRatioAdapter(Context context, List<AspectRatioItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly; one
        // layout id is one view type.
        return new ItemViewHolder(this.inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the adapter index of the first ButtonItem whose value equals ratio exactly, counting
     * the leading spacer, so the first button is at 1; with no match the result is items.size(). A
     * match is also selected, which runs the click path and notifies the selection listener.
     */
    public int findPositionForRatio(float ratio) {
        int index = 0;
        for (AspectRatioItem item : this.items) {
            if ((item instanceof ButtonItem) && ((ButtonItem) item).getRatioValue().floatValue() == ratio) {
                ((ButtonItem) item).select();
                break;
            }
            index++;
        }
        return index;
    }
}
