/*
 * Wraps the user API for looking up other users, reporting, blocking and unblocking them, and
 * listing blocked users. The lookups run their requests synchronously and map the response through
 * ProfileMapper. report, block and unblock return deferred RxJava sources that do their work only
 * when subscribed and signal an error when the server answers unsuccessfully. Blocking also
 * removes the author's posts from the cached feed pages and tells the feed notifier to hide
 * updates.
 */
package com.seltatia.profile.user;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import com.seltatia.api.blocking.BlockProfileDto;
import com.seltatia.api.blocking.BlockedUserDto;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.blocked.BlockedUsersPaginator;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class RelationshipManager {
    private final UserApi api;
    private final FeedPageCache feedStore;
    private final FeedUpdateNotifier cache;

    @Inject
    public RelationshipManager(final UserApi api, final FeedPageCache feedStore, final FeedUpdateNotifier cache) {
        this.api = api;
        this.feedStore = feedStore;
        this.cache = cache;
    }

    public UserProfile getProfileById(String userId) throws IOException {
        return ProfileMapper.fromApiUser(api.getUser(userId).execute().body().user);
    }

    public UserProfile getProfileByUsername(String username) throws IOException {
        return ProfileMapper.fromApiUser(api.getUserByName(username).execute().body().user);
    }

    /**
     * Sends userId and the report's reason to reportUser when subscribed. Emits one SingletonHolder
     * once the call returns.
     */
    public Observable<SingletonHolder> report(final String userId, final String reason) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                if (!api.reportUser(userId, reason).execute().isSuccessful()) {
                    throw new IOException("Report request failed");
                }
                return SingletonHolder.getInstance();
            }
        });
    }

    public Completable block(final String userId) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                if (!api.blockUser(new BlockProfileDto(userId)).execute().isSuccessful()) {
                    throw new IOException("Block request failed");
                }
                // Cached pages are pruned only after the server has accepted the block, so a
                // failed request leaves the cached feed as it was.
                for (FeedPage page : feedStore.allPages()) {
                    page.removePostsByAuthor(userId);
                }
                cache.hideUpdates();
            }
        });
    }

    public Completable unblock(final String userId) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                if (!api.unblockUser(new BlockProfileDto(userId)).execute().isSuccessful()) {
                    throw new IOException("Unblock request failed");
                }
                // Unblocking does not restore posts that were removed from cached pages; it only
                // tells the notifier to show updates again.
                cache.showUpdates();
            }
        });
    }

    public PagedLoader<List<BlockedUserDto>> getBlockedUsers() {
        // Each call builds a new paginator over the same API, so no paginator is shared between
        // callers.
        return new BlockedUsersPaginator(api);
    }
}
