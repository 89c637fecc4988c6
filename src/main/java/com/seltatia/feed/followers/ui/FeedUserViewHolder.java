/*
 * Holds one user row's photo, username and follow/unfollow buttons, and forwards each click to a
 * replaceable Action field. FeedUserViewHolder_ViewBinding fills the view fields and routes the
 * four clicks to the handler methods. Each handler invokes whichever Action is stored at click
 * time, so an owner changes behaviour by reassigning the fields, not by touching the listeners.
 */
package com.seltatia.feed.followers.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.R;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.EmptyCallback;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class FeedUserViewHolder extends ItemHolder {
    @BindView(R.id.user_photo) ImageView userPhoto;
    @BindView(R.id.user_username_text) TextView usernameText;
    @BindView(R.id.follow_button) Button followButton;
    @BindView(R.id.unfollow_button) Button unfollowButton;

    // No-op until the owner assigns real click actions.
    Action followAction = EmptyCallback.create();
    Action unfollowAction = EmptyCallback.create();
    Action photoAction = EmptyCallback.create();
    Action usernameAction = EmptyCallback.create();

    /**
     * The field is read on every click, so an Action assigned after binding takes effect on the
     * next tap.
     */
    @OnClick(R.id.follow_button) void onFollowButtonClick() {
        followAction.invoke();
    }

    @OnClick(R.id.unfollow_button) void onUnfollowButtonClick() {
        unfollowAction.invoke();
    }

    @OnClick(R.id.user_photo) void onUserPhotoClick() {
        photoAction.invoke();
    }

    @OnClick(R.id.user_username_text) void onUsernameClick() {
        usernameAction.invoke();
    }
}
