/*
 * Connects UserProfileActivity's view fields and click handlers to its layout. The constructor
 * finds each required view by id, casts it, stores it in the activity, and sets debounced
 * listeners that call the four click methods. The clicked views are kept here so unbind can remove
 * their listeners and clear every activity field. unbind works only once.
 */
package com.seltatia.profile.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private UserProfileActivity target;

    /**
     * Kept only so unbind can detach listeners; followers_section and following_section have no
     * matching field in the activity.
     */
    private View followersSectionView;
    private View followingSectionView;
    private View followButtonView;
    private View unfollowButtonView;

    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is absent or has the wrong type; the quoted text names the
        // field or method in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_profile_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_tabs, "field 'tabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.user_profile_pager, "field 'pager'", ViewPager.class);
        target.rootView = Utils.findRequiredView(source, R.id.user_profile_root_view, "field 'rootView'");
        target.profileText = Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileText'", TextView.class);
        target.followStatusText = Utils.findRequiredViewAsType(source, R.id.follow_status_text, "field 'followStatusText'", TextView.class);
        target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
        target.followingCountText = Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
        target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
        target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
        // Looked up once and used both as the followButton field and as the click target, which is
        // why the description names both.
        view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
        target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", Button.class);
        followButtonView = view;
        // DebouncingOnClickListener ignores quick repeat clicks, so a double tap reaches
        // onFollowButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
        target.unfollowButton = Utils.castView(view, R.id.unfollow_button, "field 'unfollowButton'", Button.class);
        unfollowButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnfollowButtonClick();
            }
        });
        target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
        // Bound for its click only; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
        followersSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowersClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.following_section, "method 'onFollowingClick'");
        followingSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowingClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.pager = null;
        target.rootView = null;
        target.profileText = null;
        target.followStatusText = null;
        target.photosCountText = null;
        target.followingCountText = null;
        target.followersCountText = null;
        target.profilePhoto = null;
        target.followButton = null;
        target.unfollowButton = null;
        target.blockedAccountView = null;

        // Removing the listeners stops later taps from reaching the activity through this binding.
        followButtonView.setOnClickListener(null);
        followButtonView = null;
        unfollowButtonView.setOnClickListener(null);
        unfollowButtonView = null;
        followersSectionView.setOnClickListener(null);
        followersSectionView = null;
        followingSectionView.setOnClickListener(null);
        followingSectionView = null;
    }
}
