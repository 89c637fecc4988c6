/*
 * Checks that FeedModule hands back the same PostCache for the same CacheManager, a different
 * object for the feed session, and a new PostCache once the manager is cleared.
 */
package com.seltatia.feed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.seltatia.cache.CacheManager;
import com.seltatia.feed.cache.PostCache;

import org.junit.Test;

public class FeedModuleTest {

    private final FeedModule module = new FeedModule();
    private final CacheManager cacheManager = new CacheManager();

    @Test
    public void screensShareOneCachePerKeyUntilTheCachesAreCleared() {
        PostCache first = module.providePostsRepository(cacheManager);

        assertSame(first, module.providePostsRepository(cacheManager));
        assertNotSame(first, module.provideFeedSession(cacheManager));

        // Clearing drops the kept instances, so the next call builds a new one.
        cacheManager.clear();
        assertNotSame(first, module.providePostsRepository(cacheManager));
    }
}
