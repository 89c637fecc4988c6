package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.rx.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for a suggested-friends card with five photo views, a close button and a show-friends
 * button.
 */
public class SuggestedFriendsViewHolder extends BaseViewHolder {

    @BindView
    View closeButton;

    List<ImageView> photoViews = new ArrayList<>();

    /**
     * The click actions start as EmptyAction, so a click before assignment calls a non-null
     * action.
     */
    h.c.a_2 showFriendsClickAction = new EmptyAction();
    h.c.a_2 closeClickAction = new EmptyAction();

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Photos are added in order, so photoViews index 0 holds user_photo_1.
        addPhotoView(rootView, R.id.user_photo_1);
        addPhotoView(rootView, R.id.user_photo_2);
        addPhotoView(rootView, R.id.user_photo_3);
        addPhotoView(rootView, R.id.user_photo_4);
        addPhotoView(rootView, R.id.user_photo_5);
    }

    @OnClick
    public void onShowFriendsButtonClick() {
        showFriendsClickAction.a();
    }

    @OnClick
    public void onCloseButtonClick() {
        closeClickAction.a();
    }

    private void addPhotoView(View root, int photoViewId) {
        // The cast throws if the view is not an ImageView. A missing id adds null to the list.
        ImageView imageView = (ImageView) root.findViewById(photoViewId);
        photoViews.add(imageView);
    }
}
