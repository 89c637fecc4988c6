/*
 * Holds one paginated feed's state: the query parameters set by a factory method, the server
 * cursor for the next request, the posts gathered so far and a seenOffset marking where the last
 * appended batch begins. Callers append each fetched batch with addPosts, which also flags the
 * feed exhausted on a short batch, and read back only that batch through getNewPosts. markAllSeen
 * moves the offset to the end, so getNewPosts then returns nothing. Removal, insertion and
 * like-count updates all edit the same posts list in place.
 */
package com.seltatia.feed.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.seltatia.feed.model.FeedItem;

public class FeedPage {
    /**
     * Null, so a page built by ofPageSize has no source.
     */
    private static final String NO_SOURCE = null;
    private Double latitude;
    private int seenOffset;
    private Double longitude;
    private String nextCursor;
    private String hashtag;
    private int pageSize;
    private String userId;
    private String lastCursor;
    private boolean exhausted;
    private String source;
    /**
     * Posts stay in arrival order; getPosts hands out this list itself and getNewPosts a view of
     * it, not a copy.
     */
    private List<FeedItem> posts = new ArrayList<>();

    private FeedPage() {
    }

    public static FeedPage ofPageSize(int pageSize) {
        return ofSource(pageSize, FeedPage.NO_SOURCE);
    }

    public static FeedPage ofSource(int pageSize, String source) {
        FeedPage feedPage = new FeedPage();
        feedPage.pageSize = pageSize;
        feedPage.source = source;
        return feedPage;
    }

    public static FeedPage ofLocation(Double latitude, Double longitude, String source, int pageSize) {
        FeedPage feedPage = new FeedPage();
        feedPage.latitude = latitude;
        feedPage.longitude = longitude;
        feedPage.source = source;
        feedPage.pageSize = pageSize;
        return feedPage;
    }

    public static FeedPage ofUser(String userId, int pageSize) {
        FeedPage feedPage = new FeedPage();
        feedPage.userId = userId;
        feedPage.pageSize = pageSize;
        return feedPage;
    }

    public static FeedPage ofTag(String hashtag, int pageSize) {
        FeedPage feedPage = new FeedPage();
        feedPage.hashtag = hashtag;
        feedPage.pageSize = pageSize;
        return feedPage;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getQuery() {
        return userId;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public String getLastCursor() {
        return lastCursor;
    }

    public void setLastCursor(String lastCursor) {
        this.lastCursor = lastCursor;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public List<FeedItem> getPosts() {
        return posts;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    // Posts appended since the last page was consumed.
    public List<FeedItem> getNewPosts() {
        // Math.min keeps the start index in range after removals shrink the list below seenOffset:
        // with 48 posts, seenOffset 48 and one post removed, the view runs from 47 to 47 and is
        // empty instead of throwing.
        return posts.subList(Math.min(seenOffset, posts.size()), posts.size());
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return hashtag;
    }

    public void markAllSeen() {
        // After this, getNewPosts returns an empty view until more posts are added.
        seenOffset = posts.size();
    }

    public void removePostById(String postId) {
        // Only the first post with this id is removed; an unknown id leaves the list unchanged.
        int index = indexOfPost(postId);
        if (index != -1) {
            posts.remove(index);
        }
    }

    public void removePostsByAuthor(String authorId) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // posts.remove would raise in the middle of the loop.
        Iterator<FeedItem> iterator = posts.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().author.getUserId().equals(authorId)) {
                iterator.remove();
            }
        }
    }

    private int indexOfPost(String postId) {
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).id.equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    public void insertPostAt(int index, FeedItem postObj) {
        // List.add shifts later posts right and throws IndexOutOfBoundsException unless 0 <= index
        // <= size.
        posts.add(index, postObj);
    }

    /**
     * Overwrites every post's new like count; ids absent from countMap get 0.
     */
    public void applyCounts(Map<String, Integer> countMap) {
        for (FeedItem post : posts) {
            if (countMap.containsKey(post.id)) {
                post.setNewLikes(countMap.get(post.id));
            } else {
                post.setNewLikes(0);
            }
        }
    }

    // A page shorter than the requested size means the feed has no more posts.
    public void addPosts(List<FeedItem> newPosts) {
        posts.addAll(newPosts);
        // Example: with pageSize 48, a batch of 20 sets exhausted; nothing on this page ever
        // clears it again.
        if (newPosts.size() < pageSize) {
            exhausted = true;
        }
        // This equals the size before the batch, so with 48 earlier posts and 20 new ones
        // seenOffset is 48 and getNewPosts returns the 20.
        seenOffset = posts.size() - newPosts.size();
    }
}
