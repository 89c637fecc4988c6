/*
 * Row view holder for the reorderable list, holding a bound image, title and three action views.
 * Its click handlers forward to three replaceable actions that do nothing until assigned.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.p.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class StoreMyStyleViewHolder extends BaseViewHolder {
    h.c.a_2 getAction = new EmptyAction();
    h.c.a_2 removeAction = new EmptyAction();
    /**
     * Clicks on the image and on the title both run clickAction, so one assignment covers either
     * tap.
     */
    h.c.a_2 clickAction = new EmptyAction();

    @BindView(R.id.style_image) ImageView styleImage;
    @BindView(R.id.style_title) TextView styleTitle;
    @BindView(R.id.action_button_get) View getButton;
    @BindView(R.id.action_button_remove) View removeButton;
    /**
     * dragButton is bound but gets no click handler in this class.
     */
    @BindView(R.id.action_button_drag) View dragButton;

    @OnClick
    public void onGetClick() {
        getAction.a();
    }

    @OnClick
    public void onItemClicked() {
        clickAction.a();
    }

    @OnClick
    public void onRemoveClick() {
        removeAction.a();
    }

    @OnClick
    public void onStyleTitleClicked() {
        clickAction.a();
    }
}
