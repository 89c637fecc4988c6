package com.seltatia.feed.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.starter.StarterActivity;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * A post opened from its deep link shows its row with the author and the server's like count.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSinglePostActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FeedSinglePostActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPostFromItsDeepLinkShowsItsAuthorAndLikes() throws Exception {
        Seed seed = new Seed();
        Seed.Account author = seed.user("100001", "painter");
        String postId = seed.post(author, "sunset", "mosaic");
        seed.like(seed.user("100002", "fan_one"), postId);
        seed.like(seed.user("100003", "fan_two"), postId);

        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://post?id=" + postId))).setup();
        shadowOf(app).getNextStartedActivity(); // the likes list, on top
        Intent single = shadowOf(app).getNextStartedActivity();
        FeedSinglePostActivity activity = Robolectric.buildActivity(FeedSinglePostActivity.class, single).setup().get();

        RecyclerView list = activity.findViewById(R.id.feed_details_list);
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.feed_item_likes) != null);
        TextView likes = list.getChildAt(0).findViewById(R.id.feed_item_likes);
        ShowMoreTextView caption = list.getChildAt(0).findViewById(R.id.feed_item_post);
        assertEquals(app.getResources().getQuantityString(R.plurals.post_likes, 2, 2), likes.getText().toString());
        assertEquals("@painter sunset", caption.contentView.getText().toString());
    }
}
