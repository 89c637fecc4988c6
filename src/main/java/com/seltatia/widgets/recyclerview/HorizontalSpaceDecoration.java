/*
 * Item decoration for horizontal lists that adds spacing after every item and also before the
 * first one. This makes the gaps between items equal to the gaps at both ends.
 */
package com.seltatia.widgets.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public HorizontalSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns the adapter position, so only the item at position 0
        // gets the leading gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }

        outRect.right = spacing;
    }
}
