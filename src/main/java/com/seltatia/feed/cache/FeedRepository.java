/*
 * Loads feed pages from PostApi through Retrofit's blocking execute, maps each response with
 * FeedMapper, stores the items in PostCache and keeps the page in FeedPageCache under a
 * caller-chosen id. The public methods wrap that work in Observable.fromCallable, so nothing runs
 * until subscription and thrown exceptions reach the subscriber as errors. First-load methods
 * return the cached page unless told to reload, in which case they build a new page with page size
 * 48. The paging methods fetch the next batch of an already cached page using its lastCursor, and
 * stop requesting once the page is exhausted. Deleting or reporting a post evicts it from
 * PostCache and from every cached page.
 */
package com.seltatia.feed.cache;

import io.reactivex.Observable;

import com.seltatia.api.download.PostApi;
import com.seltatia.api.download.PostPage;
import com.seltatia.api.download.PostResponse;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Response;

public class FeedRepository {
    private final FeedPageCache pageCache;
    private final PostCache postCacheRef;
    private final PostApi api;
    private final UserProfileManager profileRepo;

    @Inject
    public FeedRepository(FeedPageCache cache, PostCache postCache, PostApi postApi, UserProfileManager factory) {
        pageCache = cache;
        postCacheRef = postCache;
        api = postApi;
        profileRepo = factory;
    }

    /**
     * Returns the page cached as discovery_posts unless forceLoad is set; a reload replaces it
     * with a new page, so its posts and cursor start over.
     */
    public Observable<FeedPage> discoverFeed(final boolean forceLoad) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                FeedPage feedPage = pageCache.getPage("discovery_posts");
                if (feedPage != null && !forceLoad) {
                    return feedPage;
                }
                FeedPage page = FeedPage.ofSource(48, "discover");
                // The cursor argument is null, so this asks for the first batch; latitude and
                // longitude are also passed as null.
                PostPage postPage = api.getFeed(null, null, null, page.getSource(), Integer.valueOf(page.getPageSize())).execute().body();
                // The server's nextMaxId becomes the cursor that later requests send to continue
                // after this batch.
                page.setLastCursor(postPage.nextMaxId);
                List<FeedItem> items = FeedMapper.INSTANCE.fromPage(postPage);
                postCacheRef.savePosts(items);
                page.addPosts(items);
                pageCache.putPage("discovery_posts", page);
                return page;
            }
        });
    }

    /**
     * Same flow as discoverFeed for the page cached as following, but emits only its post list;
     * extra forces a refetch.
     */
    public Observable<List<FeedItem>> followingPosts(final boolean extra) {
        return Observable.fromCallable(new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                FeedPage feedPage = pageCache.getPage("following");
                if (feedPage == null || extra) {
                    feedPage = FeedPage.ofPageSize(48);
                    PostPage postPage = api.getFeed(null, null, null, "following", Integer.valueOf(48)).execute().body();
                    feedPage.setLastCursor(postPage.nextMaxId);
                    List<FeedItem> items = FeedMapper.INSTANCE.fromPage(postPage);
                    postCacheRef.savePosts(items);
                    feedPage.addPosts(items);
                    pageCache.putPage("following", feedPage);
                }
                return feedPage.getPosts();
            }
        });
    }

    /**
     * The following page must already be cached, since it is used without a null check. When it is
     * exhausted, markAllSeen turns getNewPosts into an empty view, so subscribers get an empty
     * list and no request is made. Otherwise addPosts sets seenOffset to the old size, and only
     * the posts just fetched are returned.
     */
    public Observable<List<FeedItem>> nextFollowingPosts() {
        return Observable.fromCallable(new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                FeedPage feedPage = pageCache.getPage("following");
                if (feedPage.isExhausted()) {
                    feedPage.markAllSeen();
                    return feedPage.getNewPosts();
                }
                PostPage postPage = api.getFeed(null, null, feedPage.getLastCursor(), "following", Integer.valueOf(feedPage.getPageSize())).execute().body();
                feedPage.setLastCursor(postPage.nextMaxId);
                List<FeedItem> items = FeedMapper.INSTANCE.fromPage(postPage);
                postCacheRef.savePosts(items);
                feedPage.addPosts(items);
                return feedPage.getNewPosts();
            }
        });
    }

    /**
     * This wrapper and the ones below defer a private helper until subscription; the helper
     * decides between cache and network.
     */
    public Observable<FeedPage> placesFeed(final String feedId, final Double latitude, final Double longitude, final String source, final boolean extra) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchPlaces(feedId, latitude, longitude, source, extra);
            }
        });
    }

    public Observable<FeedPage> hashtagFeed(final String tag, final String tag2, final boolean extra) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchHashtag(tag, tag2, extra);
            }
        });
    }

    public Observable<FeedPage> userFeed(final String user, final String raw, final boolean fresh) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchUserFeed(user, raw, fresh);
            }
        });
    }

    public Observable<FeedPage> queryFeed(final String user, final String raw, final boolean bust) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchQuery(user, raw, bust);
            }
        });
    }

    /**
     * Pages a location feed through refresh and loadPlaces; refreshFeed pages a query feed,
     * loadMoreFeed a user's posts, and loadLatestFeed a user's posts in likes_desc order.
     */
    public Observable<FeedPage> loadSortedFeed(final String user) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return refresh(user);
            }
        });
    }

    public Observable<FeedPage> refreshFeed(final String user) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return loadMore(user);
            }
        });
    }

    public Observable<FeedPage> loadMoreFeed(final String user) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return loadSorted(user);
            }
        });
    }

    public Observable<FeedPage> loadLatestFeed(final String user) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return loadLatest(user);
            }
        });
    }

    /**
     * Saves the item to PostCache before inserting it into the page cached as feedId, which must
     * exist; position must lie between 0 and that page's post count.
     */
    public void insertPost(String feedId, FeedItem item, int position) {
        postCacheRef.savePost(item);
        pageCache.getPage(feedId).insertPostAt(position, item);
    }

    /**
     * Deletes the post on the server, then evicts it locally and resyncs the post count. The
     * SingletonHolder only signals completion.
     */
    public Observable<SingletonHolder> deletePostAsync(final String postId) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                deletePost(postId);
                return SingletonHolder.getInstance();
            }
        });
    }

    /**
     * A location page is rebuilt from the given coordinates and source only on a cache miss or
     * forceLoad; otherwise those arguments are ignored and the cached page is returned.
     */
    private FeedPage fetchPlaces(String feedId, Double latitude, Double longitude, String source, boolean forceLoad) throws IOException {
        FeedPage feedPage = this.pageCache.getPage(feedId);
        if (feedPage == null || forceLoad) {
            feedPage = FeedPage.ofLocation(latitude, longitude, source, 48);
            loadPlaces(feedPage);
            this.pageCache.putPage(feedId, feedPage);
        }
        return feedPage;
    }

    /**
     * Stores nextCursor on the page cached as fd, which must exist; the loaders below send
     * lastCursor, not this value.
     */
    public void setFeedCursor(String fd, String cursor) {
        pageCache.getPage(fd).setNextCursor(cursor);
    }

    /**
     * The tag goes in through ofUser, so loadByQuery reads it back with getQuery and sends it to
     * getFeedByStyle.
     */
    private FeedPage fetchHashtag(String id, String tag, boolean forceLoad) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage == null || forceLoad) {
            feedPage = FeedPage.ofUser(tag, 48);
            loadByQuery(feedPage);
            pageCache.putPage(id, feedPage);
        }
        return feedPage;
    }

    /**
     * The username goes in through ofTag and is read back by getTag in loadTagPosts. When the
     * profile manager accepts it as the username, applyCounts overwrites each post's new-like
     * count from getNewLikeCounts.
     */
    private FeedPage fetchUserFeed(String id, String username, boolean forceLoad) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage == null || forceLoad) {
            feedPage = FeedPage.ofTag(username, 48);
            loadTagPosts(feedPage);
            if (profileRepo.isUsername(username)) {
                feedPage.applyCounts(profileRepo.getNewLikeCounts());
            }
            pageCache.putPage(id, feedPage);
        }
        return feedPage;
    }

    /**
     * Works like fetchUserFeed, except that the first batch comes from loadTagByLikes, which
     * requests the likes_desc mode.
     */
    private FeedPage fetchQuery(String id, String query, boolean forceLoad) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage == null || forceLoad) {
            feedPage = FeedPage.ofTag(query, 48);
            loadTagByLikes(feedPage);
            if (profileRepo.isUsername(query)) {
                feedPage.applyCounts(profileRepo.getNewLikeCounts());
            }
            pageCache.putPage(id, feedPage);
        }
        return feedPage;
    }

    /**
     * This paging step, like loadMore, loadSorted and loadLatest, needs the page already cached
     * under id. An exhausted page only gets markAllSeen, so callers reading getNewPosts see
     * nothing new; otherwise the next batch is appended, starting from lastCursor.
     */
    private FeedPage refresh(String id) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage.isExhausted()) {
            feedPage.markAllSeen();
            return feedPage;
        }
        return loadPlaces(feedPage);
    }

    private FeedPage loadMore(String id) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage.isExhausted()) {
            feedPage.markAllSeen();
            return feedPage;
        }
        return loadByQuery(feedPage);
    }

    /**
     * Public and throwing IOException directly, so callers can use it without an Observable; it
     * blocks on the network call.
     */
    public FeedPage loadSorted(String id) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage.isExhausted()) {
            feedPage.markAllSeen();
            return feedPage;
        }
        return loadTagPosts(feedPage);
    }

    public FeedPage loadLatest(String id) throws IOException {
        FeedPage feedPage = pageCache.getPage(id);
        if (feedPage.isExhausted()) {
            feedPage.markAllSeen();
            return feedPage;
        }
        return loadTagByLikes(feedPage);
    }

    /**
     * Each loader sends the page's own parameters with its lastCursor, which is null on the page's
     * first load, and hands the response to fillPage.
     */
    private FeedPage loadPlaces(FeedPage feedPage) throws IOException {
        Response<PostPage> response = api.getFeed(feedPage.getLatitude(), feedPage.getLongitude(), feedPage.getLastCursor(), feedPage.getSource(), Integer.valueOf(feedPage.getPageSize())).execute();
        return fillPage(feedPage, response);
    }

    private FeedPage loadByQuery(FeedPage feedPage) throws IOException {
        Response<PostPage> response = api.getFeedByStyle(feedPage.getQuery(), feedPage.getLastCursor(), feedPage.getPageSize()).execute();
        return fillPage(feedPage, response);
    }

    private FeedPage loadTagPosts(FeedPage feedPage) throws IOException {
        Response<PostPage> response = api.getUserPosts(feedPage.getTag(), feedPage.getLastCursor(), feedPage.getPageSize()).execute();
        return fillPage(feedPage, response);
    }

    private FeedPage loadTagByLikes(FeedPage feedPage) throws IOException {
        Response<PostPage> response = api.getUserPostsByMode(feedPage.getTag(), feedPage.getLastCursor(), feedPage.getPageSize(), "likes_desc").execute();
        return fillPage(feedPage, response);
    }

    /**
     * Eviction follows the server call. Retrofit returns a Response even for an error status, so
     * a non-success status is thrown as an IOException and, like a failed execute, skips eviction.
     */
    private void deletePost(String postId) throws IOException {
        // execute throws IOException on a network failure, before anything local has changed.
        Response<?> response = api.deletePost(postId).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Delete failed with status " + response.code());
        }
        evictFeed(postId);
        profileRepo.syncPostRemoved();
    }

    /**
     * The steps run in order: the cursor is stored and the items cached before addPosts appends
     * them and updates seenOffset and exhausted. Retrofit's body() is null for a non-success
     * status, so reading nextMaxId then throws NullPointerException and the page is left
     * unchanged.
     */
    private FeedPage fillPage(FeedPage page, Response<PostPage> response) {
        PostPage result = response.body();
        page.setLastCursor(result.nextMaxId);
        List<FeedItem> items = FeedMapper.INSTANCE.fromPage(result);
        postCacheRef.savePosts(items);
        page.addPosts(items);
        return page;
    }

    /**
     * Reports the post with the given reason, evicts it and emits SingletonHolder when done.
     */
    public Observable<SingletonHolder> likePost(final String postId, final String reason) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                reportPost(postId, reason);
                return SingletonHolder.getInstance();
            }
        });
    }

    /**
     * The response status is not checked, so eviction runs whenever execute returns; only an
     * IOException from execute skips it.
     */
    private void reportPost(String postId, String reason) throws IOException {
        this.api.reportPost(postId, reason).execute();
        evictFeed(postId);
    }

    // Drops the post from the post cache and from every cached feed page.
    private void evictFeed(String postId) {
        this.postCacheRef.removePost(postId);
        // allPages is the cache's live view, so every page stored at this moment is visited; pages
        // without the id stay unchanged.
        for (FeedPage page : this.pageCache.allPages()) {
            page.removePostById(postId);
        }
    }

    public Observable<FeedPage> loadPostsPage(final String postId, final boolean forceLoad) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchPostsPage(postId, forceLoad);
            }
        });
    }

    /**
     * Fetches straight from the API and touches neither cache; a null body makes the .post access
     * throw NullPointerException.
     */
    public FeedItem fetchPostById(String postId) throws IOException {
        return FeedMapper.INSTANCE.fromPost(api.getPost(postId).execute().body().post);
    }

    /**
     * Caches a page under the post id itself, with a null cursor. Any response that maps to fewer
     * than 48 items, for example a single post, marks the page exhausted at once, so a paging
     * helper called on this id would only run markAllSeen.
     */
    private FeedPage fetchPostsPage(String postId, boolean forceLoad) throws IOException {
        FeedPage feedPage = pageCache.getPage(postId);
        if (feedPage == null || forceLoad) {
            feedPage = FeedPage.ofPageSize(48);
            PostResponse postResponse = api.getPost(postId).execute().body();
            feedPage.setLastCursor(null);
            List<FeedItem> items = FeedMapper.INSTANCE.fromResponse(postResponse);
            postCacheRef.savePosts(items);
            feedPage.addPosts(items);
            pageCache.putPage(postId, feedPage);
        }
        return feedPage;
    }
}
