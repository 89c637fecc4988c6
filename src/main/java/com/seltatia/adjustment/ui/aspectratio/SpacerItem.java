/*
 * Empty entry placed at both ends of the ratio row; it inflates the spacer layout and binds
 * nothing.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.support.v7.widget.RecyclerView;

import com.seltatia.R;

public class SpacerItem implements AspectRatioItem {
    @Override
    public int getLayoutId() {
        return R.layout.style_crop_aspect_ratio_spacer;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
    }
}
