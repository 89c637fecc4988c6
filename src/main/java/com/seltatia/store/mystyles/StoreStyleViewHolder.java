/*
 * Row view holder with an image, title, subtitle and get and remove buttons. Clicks on the image
 * and both buttons forward to three actions that are no-ops until assigned.
 */
package com.seltatia.store.mystyles;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.p.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class StoreStyleViewHolder extends BaseViewHolder {
    h.c.a_2 getAction = new EmptyAction();
    h.c.a_2 removeAction = new EmptyAction();
    h.c.a_2 imageAction = new EmptyAction();

    /**
     * Title and subtitle are display-only, with no click handler attached.
     */
    @BindView(R.id.style_image) ImageView styleImage;
    @BindView(R.id.style_title) TextView styleTitle;
    @BindView(R.id.style_subtitle) TextView styleSubtitle;
    @BindView(R.id.action_button_get) Button getButton;
    @BindView(R.id.action_button_remove) Button removeButton;

    @OnClick
    public void onGetClick() {
        getAction.a();
    }

    @OnClick
    public void onImageClicked() {
        imageAction.a();
    }

    @OnClick
    public void onRemoveClick() {
        removeAction.a();
    }
}
