/*
 * Holds feed items by id in a ConcurrentHashMap, so repository code on different threads can save,
 * read and evict them; saving under an existing id replaces the earlier item.
 */
package com.seltatia.feed.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import com.seltatia.feed.model.FeedItem;

public class PostCache {
    private Map<String, FeedItem> posts = new ConcurrentHashMap<>();

    @Inject
    public PostCache() {
    }

    public void savePost(FeedItem item) {
        // ConcurrentHashMap rejects null keys and values, so an item with a null id throws
        // NullPointerException.
        posts.put(item.id, item);
    }

    public FeedItem getPost(String postId) {
        return posts.get(postId);
    }

    public void removePost(String postId) {
        posts.remove(postId);
    }

    public void savePosts(List<FeedItem> items) {
        for (FeedItem post : items) {
            posts.put(post.id, post);
        }
    }
}
