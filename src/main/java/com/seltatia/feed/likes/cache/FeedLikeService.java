/*
 * Sends like and unlike requests for feed posts and hands out a paged loader for a post's likers.
 * toggleLike wraps the network call in an Observable, applyLike picks the request from the item's
 * current liked flag, and the returned item then goes to PostCache.
 */
package com.seltatia.feed.likes.cache;

import io.reactivex.Observable;

import com.seltatia.api.download.PostApi;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.likes.model.LikersBlock;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.infrastructure.paging.PagedLoader;

import java.io.IOException;

import javax.inject.Inject;

public class FeedLikeService {

    private final PostApi postApi;

    private final PostCache postCache;

    @Inject public FeedLikeService(PostApi postApi, PostCache postCache) {
        this.postApi = postApi;
        this.postCache = postCache;
    }

    /**
     * Chains applyLike with postCache::savePost through doOnNext. If the request throws, savePost is
     * not reached.
     */
    public Observable<FeedItem> toggleLike(final FeedItem item) {
        return Observable.
                fromCallable(() -> applyLike(item)).
                doOnNext(this.postCache::savePost);
    }

    /**
     * Runs synchronously on whatever thread subscribes. The branch follows the state before the
     * toggle: an unliked item sends likePost, a liked one sends unlikePost.
     */
    private FeedItem applyLike(FeedItem item) throws IOException {
        if (!item.liked)
            postApi.likePost(item.id).execute();
        else
            postApi.unlikePost(item.id).execute();

        // The item is flipped only after execute() returns, so an IOException skips both the
        // toggle and the cache write.
        return item.toggleLike();
    }

    /**
     * Each call builds a new loader bound to this postId, so paging state is not shared between
     * callers.
     */
    public PagedLoader<LikersBlock> pagedLikers(String postId) {
        return new LikesPagedLoader(postId, postApi);
    }
}
