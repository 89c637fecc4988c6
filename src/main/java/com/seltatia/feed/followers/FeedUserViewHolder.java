/*
 * Holds the views of one user row in a follow list and turns clicks on four of them into calls on
 * four swappable Action0 fields. FeedUserViewHolder_ViewBinding fills the view fields and routes
 * each click to the matching handler below, which only runs whatever action is current.
 */
package com.seltatia.feed.followers;

import com.renrevo.beta.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.rx.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import rx.functions.Action0;

public class FeedUserViewHolder extends BaseViewHolder {

    @BindView(R.id.follow_button)
    Button followButton;

    @BindView(R.id.unfollow_button)
    Button unfollowButton;

    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_username_text)
    TextView usernameText;

    // Click actions are replaced by the item that binds this holder; until then they do nothing.
    Action0 followAction = EmptyAction.instance();
    Action0 unfollowAction = EmptyAction.instance();
    Action0 usernameAction = EmptyAction.instance();
    Action0 photoAction = EmptyAction.instance();

    /**
     * Each handler reads its field at click time, so an action swapped in after binding takes
     * effect on the next click.
     */
    @OnClick(R.id.follow_button)
    void onFollowButtonClick() {
        followAction.call();
    }

    @OnClick(R.id.unfollow_button)
    void onUnfollowButtonClick() {
        unfollowAction.call();
    }

    @OnClick(R.id.user_photo)
    void onUserPhotoClick() {
        photoAction.call();
    }

    @OnClick(R.id.user_username_text)
    void onUsernameClick() {
        usernameAction.call();
    }
}
