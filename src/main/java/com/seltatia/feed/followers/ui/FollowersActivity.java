/*
 * Follower list for one user, built on FeedUsersActivity. start passes the user id as an extra,
 * and the source pages that user's followers from followersRepository2. The title is the followers
 * string, and rows report the FOLLOWERS source.
 */
package com.seltatia.feed.followers.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.model.UserProfile;

import java.util.List;

import javax.inject.Inject;

public class FollowersActivity extends FeedUsersActivity {
    @Inject FollowersRepository followersRepository2;
    @Inject UserProfileManager profileRepository2;

    /**
     * The user id travels as the "USER_ID" extra and is read back by getProfileUserId.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, FollowersActivity.class);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because the base onCreate calls createUsersSource, which
        // reads followersRepository2; injecting afterwards would leave that field null at that
        // point.
        FeedComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.followers);
    }

    @Override
    protected PagedLoader<List<UserProfile>> createUsersSource() {
        return followersRepository2.loadFollowers(getProfileUserId());
    }

    @Override
    protected FollowEvent.FollowSource getFeedType() {
        return FollowEvent.FollowSource.FOLLOWERS;
    }

    private String getProfileUserId() {
        // Returns null if the activity was started without the extra, and that null is then passed
        // to loadFollowers.
        return getIntent().getStringExtra("USER_ID");
    }
}
