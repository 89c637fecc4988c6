/*
 * Seeds a painter with 50 posts and a reader who follows them, unlocks the feed, and opens home on
 * tab 1. The test accepts the terms panel, waits for a first page of 48 posts and scrolls to load
 * the rest. It then posts again and fires the refresh listener directly until the new post shows.
 */
package com.seltatia.feed.dashboard.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.feed.detail.ui.FeedDetailItem;
import com.seltatia.infrastructure.install.AppUpdateType;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.testing.Seed;
import com.seltatia.widgets.recyclerview.ItemAdapter;
import com.seltatia.widgets.recyclerview.LifecycleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The feed tab of home, for a signed-in user who follows someone.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    /**
     * Started per test instance and stopped in tearDown.
     */
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FeedFragmentTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts only FeedDetailItem rows and ignores every other row type in the adapter.
     */
    private static int posts(RecyclerView list) {
        int count = 0;
        for (LifecycleItem item : ((ItemAdapter) list.getAdapter()).getItems()) {
            if (item instanceof FeedDetailItem) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void afterTheTermsTheFeedShowsFollowedPostsPastOnePage() throws Exception {
        Seed seed = new Seed();
        Seed.Account painter = seed.user("600001", "painter");
        // Fifty posts, so the feed must page past its first 48.
        for (int i = 0; i < 50; i++) {
            seed.post(painter, "post " + i, "mosaic");
        }
        seed.signInApp("600002", "reader");
        seed.follow(seed.login("600002"), painter.id);
        // Done before home is built, so the lock state is set when the tab loads.
        new FeedLockManager(app, PrismaApplication.getAppComponent(app).androidComponent()).onInstallStatusChanged(AppUpdateType.UPDATE);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(app).putExtra("tab_index", 1)).setup().get();
        // The terms panel comes first; the wait ends once its button exists.
        Seed.waitFor(() -> home.findViewById(R.id.feed_terms_and_policy_to_feed) != null);
        home.findViewById(R.id.feed_terms_and_policy_checkbox).performClick();
        // Runs the main-thread work the click posted before the next click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        home.findViewById(R.id.feed_terms_and_policy_to_feed).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.feed_list);
        Seed.waitFor(() -> posts(list) == 48);
        // Once the terms are accepted, their button is no longer shown.
        assertEquals(false, home.findViewById(R.id.feed_terms_and_policy_to_feed).isShown());

        Seed.waitFor(() -> {
            // Scrolls to the last row on each poll, so the next page loads once the list reaches
            // its end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return posts(list) == 50;
        });

        // A new post by the followed user shows after a pull to refresh.
        seed.post(painter, "fresh", "wave");
        android.support.v4.widget.SwipeRefreshLayout refresh = home.findViewById(R.id.feed_refresh);
        // Calls SwipeRefreshLayout's private listener through reflection, as a pull would, without
        // any swipe gesture.
        org.robolectric.util.ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Either result passes: the refreshed list holding all 51 posts, or a new first page led
        // by the fresh post.
        Seed.waitFor(() -> posts(list) == 51 || firstPostIs(list, "fresh"));
    }

    private static boolean firstPostIs(RecyclerView list, String title) {
        for (LifecycleItem item : ((ItemAdapter) list.getAdapter()).getItems()) {
            if (item instanceof FeedDetailItem) {
                // Reads the item's private feedPost field; only the first post row is checked.
                return title.equals(org.robolectric.util.ReflectionHelpers.<com.seltatia.feed.model.FeedItem>getField(item, "feedPost").title);
            }
        }
        return false;
    }
}
