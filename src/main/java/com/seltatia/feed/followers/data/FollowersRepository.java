/*
 * Sends follow and unfollow requests and hands out paged loaders for a user's followers and
 * followings. follow and unfollow return Observables built with fromCallable, so nothing is sent
 * until subscription, and the request then runs synchronously on the subscribing thread. A
 * response that is not successful becomes an IOException error. Only on success are the profile
 * manager's following count and the shared FollowStateCache updated, which is what makes later
 * isFollowed calls reflect the action.
 */
package com.seltatia.feed.followers.data;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.seltatia.api.follow.FollowApi;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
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
     * update in the callback receives that SingletonHolder.
     */
    public Observable<SingletonHolder> follow(final String userId) {
        // Every subscription runs the callable again, so subscribing twice sends two follow
        // requests and updates the count twice.
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                // isSuccessful is false for any status outside 200–299, and throwing here ends the
                // stream with onError, so the doOnNext step below never runs and no local state
                // changes.
                if (!followApi.follow(userId).execute().isSuccessful()) {
                    throw new IOException("Follow request failed");
                }
                return SingletonHolder.getInstance();
            }
        }).doOnNext(new Consumer<SingletonHolder>() {
            @Override
            public void accept(SingletonHolder content) {
                // The following count is synced before the cache entry is written, and both happen
                // only after a successful request.
                userProfileManager.syncFollowingAdded();
                followStateCache.markFollowed(userId);
            }
        });
    }

    public Observable<SingletonHolder> unfollow(final String userId) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                // A failed status throws before doOnNext, leaving the following count and the
                // cached state untouched.
                if (!followApi.unfollow(userId).execute().isSuccessful()) {
                    throw new IOException("Unfollow request failed");
                }
                return SingletonHolder.getInstance();
            }
        }).doOnNext(new Consumer<SingletonHolder>() {
            @Override
            public void accept(SingletonHolder content) {
                // Stores false for userId after syncing the following count, so isFollowed reports false
                // regardless of the profile flag.
                userProfileManager.syncFollowingRemoved();
                followStateCache.markUnfollowed(userId);
            }
        });
    }

    /**
     * Both branches build loaders that call listFollowings with the same id and page size of 100,
     * so the choice changes only which class is returned.
     */
    public PagedLoader<List<UserProfile>> loadFollowing(String userId) {
        if (userProfileManager.isUsername(userId)) {
            return new FollowersListLoader(followApi, userId);
        } else {
            return new FollowersLoader(followApi, userId);
        }
    }

    /**
     * Followers always come from listFollowers, whatever form userId takes.
     */
    public PagedLoader<List<UserProfile>> loadFollowers(String userId) {
        return new ApiFollowersLoader(followApi, userId);
    }
}
