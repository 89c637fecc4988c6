/*
 * Holds the space_view view, assigned by SpaceViewHolder_ViewBinding from the @BindView
 * annotation.
 */
package com.seltatia.widgets.space;

import android.view.View;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

class SpaceViewHolder extends ItemHolder {
    @BindView(R.id.space_view) View spaceView;
}
