package com.seltatia.feed.discover.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.testing.Seed;
import com.seltatia.widgets.recyclerview.ItemAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The discover screen that the feed tab's see-more opens pages past its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDiscoverActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FeedDiscoverActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void discoverPagesItsOwnFeed() throws Exception {
        Seed seed = new Seed();
        Seed.Account painter = seed.user("900001", "painter");
        for (int i = 0; i < 60; i++) {
            seed.post(painter, "post " + i, "mosaic");
        }
        FeedDiscoverActivity discover = Robolectric.buildActivity(FeedDiscoverActivity.class,
                new Intent(app, FeedDiscoverActivity.class)).setup().get();
        RecyclerView grid = discover.findViewById(R.id.feed_details_list);
        Seed.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);

        // The first page holds 48 posts in rows of three. The next page may come on its own
        // while the first is shown, so the test waits for every post's row, not for the count
        // seen at one moment to grow. Scrolls to the end, as a user keeps doing, until then.
        ItemAdapter rows = (ItemAdapter) grid.getAdapter();
        Seed.waitFor(() -> {
            grid.scrollToPosition(rows.getItemCount() - 1);
            return rows.dataCount() == 60 / 3;
        });
    }
}
