/*
 * Keeps feed pages in a HashMap keyed by page id: getPage returns null for an unknown id, putPage
 * replaces any page already under that id, and allPages returns the map's live values view.
 */
package com.seltatia.feed.cache;

import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

public class FeedPageCache {
    private final HashMap<String, FeedPage> pages = new HashMap<>();

    @Inject
    public FeedPageCache() {
    }

    public FeedPage getPage(String pageId) {
        return pages.get(pageId);
    }

    public void putPage(String pageId, FeedPage page) {
        pages.put(pageId, page);
    }

    public Collection<FeedPage> allPages() {
        return pages.values();
    }
}
