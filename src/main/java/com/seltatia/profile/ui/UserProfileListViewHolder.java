/*
 * Holds the views of one user-profile list row, and turns four click handlers into calls on
 * replaceable action fields. Each action starts as an EmptyAction, so it is never null before the
 * code that fills the row assigns a real one.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.rx.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class UserProfileListViewHolder extends BaseViewHolder {

    @BindView(R.id.profile_username_text) TextView profileText;
    @BindView(R.id.follow_status_text) TextView followStatusText;
    @BindView(R.id.photos_count_text) TextView photosCountText;
    @BindView(R.id.following_count_text) TextView followingCountText;
    @BindView(R.id.followers_count_text) TextView followersCountText;
    @BindView(R.id.profile_photo) ImageView profilePhoto;
    @BindView(R.id.follow_button) Button followButton;
    @BindView(R.id.unfollow_button) Button unfollowButton;
    @BindView(R.id.blocked_account_view) View blockedAccountView;

    /**
     * Package-private so that other code in this package can swap in real follow, unfollow,
     * followers and following behaviour after binding.
     */
    h.c.a_2 followAction = new EmptyAction();
    h.c.a_2 unfollowAction = new EmptyAction();
    h.c.a_2 followersAction = new EmptyAction();
    h.c.a_2 followingAction = new EmptyAction();

    @OnClick void onFollowersClick() {
        followersAction.a();
    }

    @OnClick public void onFollowingClick() {
        followingAction.a();
    }

    @OnClick void onFollowButtonClick() {
        followAction.a();
    }

    @OnClick void onUnfollowButtonClick() {
        unfollowAction.a();
    }
}
