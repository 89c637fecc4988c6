package com.seltatia.feed.followers.data;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.seltatia.api.follow.FollowApi;
import com.seltatia.infrastructure.lDIID.PagedLoader;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.util.Empty;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class FollowersRepository {
    private final FollowApi followApi;
    private final UserProfileManager userProfileManager;
    private final FollowStateCache followStateCache;

    @Inject
    public FollowersRepository(FollowApi followApi, UserProfileManager userProfileManager, FollowStateCache followStateCache) {
        this.followApi = followApi;
        this.userProfileManager = userProfileManager;
        this.followStateCache = followStateCache;
    }

    /**
     * Empty is returned only after followApi.follow(...) completes without throwing. The cache
     * update in the callback receives that Empty.
     */
    public Observable<Empty> follow(final String userId) {
        return Observable.fromCallable(new Callable<Empty>() {
            @Override
            public Empty call() throws Exception {
                followApi.follow(userId).execute();
                return Empty.instance();
            }
        }).QD1oD(new Consumer<Empty>() {
            @Override
            public void accept(Empty content) {
                // The profile sync runs first. markFollowed then makes isFollowed report true for
                // userId, whatever the profile flag says.
                userProfileManager.syncFollowings();
                followStateCache.markFollowed(userId);
            }
        });
    }

    public Observable<Empty> unfollow(final String userId) {
        return Observable.fromCallable(new Callable<Empty>() {
            @Override
            public Empty call() throws Exception {
                followApi.unfollow(userId).execute();
                return Empty.instance();
            }
        }).QD1oD(new Consumer<Empty>() {
            @Override
            public void accept(Empty content) {
                // Stores false for userId after syncing posts, so isFollowed reports false
                // regardless of the profile flag.
                userProfileManager.syncPosts();
                followStateCache.markUnfollowed(userId);
            }
        });
    }

    public PagedLoader<List<UserProfile>> loadFollowers(String userId) {
        // Both branches page through listFollowings for userId. isUsername only picks the loader
        // class.
        if (userProfileManager.isUsername(userId)) {
            return new FollowersListLoader(followApi, userId);
        } else {
            return new FollowersLoader(followApi, userId);
        }
    }

    /**
     * Pages through listFollowers for userId.
     */
    public PagedLoader<List<UserProfile>> loadFollowing(String userId) {
        return new ApiFollowersLoader(followApi, userId);
    }
}
