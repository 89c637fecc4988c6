/*
 * Holds a suggested-friends card. setView collects five photo ImageViews in a fixed order, and
 * each of the two buttons forwards its click to an action field. Both action fields are
 * package-visible, so other code can replace them to change what a click does. Until then, a click
 * runs an empty callback.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.EmptyCallback;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class SuggestedFriendsViewHolder extends ItemHolder {

    @BindView(R.id.close_button)
    View closeButton;

    /**
     * Filled in order from user_photo_1 to user_photo_5 on each setView call. The list is not
     * cleared first, so a second call appends five more entries.
     */
    List<ImageView> photoViews = new ArrayList<>();

    /**
     * The click actions start as EmptyCallback, so a click before assignment calls a non-null
     * action.
     */
    Action showFriendsClickAction = EmptyCallback.create();
    Action closeClickAction = EmptyCallback.create();

    @Override
    public void setView(View rootView) {
        super.setView(rootView);
        addPhotoView(rootView, R.id.user_photo_1);
        addPhotoView(rootView, R.id.user_photo_2);
        addPhotoView(rootView, R.id.user_photo_3);
        addPhotoView(rootView, R.id.user_photo_4);
        addPhotoView(rootView, R.id.user_photo_5);
    }

    @OnClick(R.id.show_friends_button)
    public void onShowFriendsButtonClick() {
        showFriendsClickAction.invoke();
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClick() {
        closeClickAction.invoke();
    }

    private void addPhotoView(View root, int photoViewId) {
        ImageView imageView = (ImageView) root.findViewById(photoViewId);
        photoViews.add(imageView);
    }
}
