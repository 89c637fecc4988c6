/*
 * A list item that binds a blank view to a fixed height; its view type is the space_item layout
 * id.
 */
package com.seltatia.widgets.space;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class SpaceItem extends LifecycleItem<SpaceViewHolder> {
    private final int spaceHeight;

    SpaceItem(int spaceHeight) {
        this.spaceHeight = spaceHeight;
    }

    @Override
    public SpaceViewHolder createHolder() {
        return new SpaceViewHolder();
    }

    @Override
    public void bindHolder(SpaceViewHolder holder) {
        holder.spaceView.getLayoutParams().height = spaceHeight;
        // Editing the params object in place does not trigger a layout pass, so requestLayout is
        // needed for the new height to apply.
        holder.spaceView.requestLayout();
    }

    @Override
    public void unbindHolder(SpaceViewHolder holder) {

    }

    @Override
    public int getViewType() {
        return R.layout.space_item;
    }
}
