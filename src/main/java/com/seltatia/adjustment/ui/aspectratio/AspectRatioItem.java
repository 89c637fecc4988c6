/*
 * Contract for a row in the aspect ratio list: binds a holder and names its layout.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.support.v7.widget.RecyclerView;

interface AspectRatioItem {
    void bind(RecyclerView.ViewHolder viewHolder);

    int getLayoutId();
}
