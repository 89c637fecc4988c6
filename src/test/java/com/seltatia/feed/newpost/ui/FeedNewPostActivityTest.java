/*
 * A Robolectric test that makes a small JPEG, opens the new-post screen through its static start
 * method from a plain Activity, types a caption and submits. The server is then checked for the
 * resulting posts and their fields. The test flags the feed's install status and terms agreement
 * before posting. The intent fired after the last submit is the home screen, and that screen's
 * feed list must show both posts and no upload items.
 */
package com.seltatia.feed.newpost.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.install.AppUpdateType;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.testing.Seed;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * A styled picture shared to a new post, as processing opens the screen, reaches the server and
 * the feed tab that the screen opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNewPostActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FeedNewPostActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a 60 by 40 bitmap, filled with one colour, as a JPEG at quality 90 into the app's
     * cache directory. Each call overwrites the same styled.jpg file.
     */
    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "styled.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private Intent post(String caption) throws Exception {
        // A bare Activity stands for the calling screen, since start needs an activity to start
        // from.
        Activity processing = Robolectric.buildActivity(Activity.class).setup().get();
        FeedNewPostActivity.start(processing, picture(), "mosaic", "Mosaic");
        FeedNewPostActivity screen = Robolectric.buildActivity(FeedNewPostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) screen.findViewById(R.id.post_title_input)).setText(caption);
        screen.findViewById(R.id.post_submit).performClick();
        // Runs the main-thread work queued by the submit, so the screen's next intent is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void postsWithAndWithoutACaptionReachTheFeed() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("910001", "painter");
        // Marks the install status as an update and stores the terms agreement flag before any
        // post is made. The posting flow then runs with both preconditions already in place.
        new FeedLockManager(app, PrismaApplication.getAppComponent(app).androidComponent()).onInstallStatusChanged(AppUpdateType.UPDATE);
        PrismaApplication.getAppComponent(app).androidComponent().putBoolean("feed_terms_and_policy_agreement", true);

        // The caption has leading, trailing and doubled spaces. The server is expected to store it
        // as "my first", trimmed at both ends.
        post("  my first  ");
        Seed.waitFor(() -> seed.posts("910001").length() == 1);
        Intent home = post("");
        Seed.waitFor(() -> seed.posts("910001").length() == 2);

        JSONArray posts = seed.posts("910001");
        // Index 0 holds the empty-caption post made second, and index 1 holds the first post, so
        // the server lists newest first.
        assertEquals("", posts.getJSONObject(0).getString("title"));
        assertEquals("my first", posts.getJSONObject(1).getString("title"));
        assertEquals("mosaic", posts.getJSONObject(1).getJSONObject("style").getString("id"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity feed = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RecyclerView list = feed.findViewById(R.id.feed_list);
        // Two post items with no upload items left means both uploads finished and appear as
        // posts.
        Seed.waitFor(() -> list.getAdapter() != null && count(list, com.seltatia.feed.detail.ui.FeedDetailItem.class) == 2
                && count(list, com.seltatia.feed.dashboard.ui.PostUploadAdapter.class) == 0);
    }

    /**
     * Counts the adapter's items that are instances of type, subclasses included. The caller's
     * wait has already made sure the adapter is not null.
     */
    private static int count(RecyclerView list, Class<?> type) {
        int count = 0;
        for (Object item : ((com.seltatia.widgets.recyclerview.ItemAdapter) list.getAdapter()).getItems()) {
            if (type.isInstance(item)) {
                count++;
            }
        }
        return count;
    }
}
