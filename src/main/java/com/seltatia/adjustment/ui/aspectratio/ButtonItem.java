/*
 * One AspectRatio shown as a button; it keeps its own selected flag and sends clicks through the
 * shared ItemClickListener instead of changing its state itself.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.seltatia.R;

class ButtonItem implements AspectRatioItem {
    private ItemClickListener clickListener;
    private RecyclerView.ViewHolder holder;
    private AspectRatio ratio;
    private boolean selected;

    public ButtonItem(AspectRatio ratio, ItemClickListener clickListener) {
        this.ratio = ratio;
        this.clickListener = clickListener;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        Button button = (Button) holder.itemView;
        // Views are recycled, so each bind installs a listener for this item, replacing the one
        // from the view's previous item.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonItem.this.select();
            }
        });
        button.setText(this.ratio.getLabel());
        // Shows the flag set by AspectRatioSelector; a change appears only after the next bind.
        button.setSelected(this.selected);
    }

    public AspectRatio getRatio() {
        return this.ratio;
    }

    public Float getRatioValue() {
        return this.ratio.getValue();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Also called from findPositionForRatio, so selecting from code behaves like a tap.
     */
    public void select() {
        this.clickListener.onItemClicked(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.style_crop_aspect_ratio_button;
    }
}
