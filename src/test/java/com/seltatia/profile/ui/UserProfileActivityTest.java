/*
 * Opens another user's profile through its deep link and checks the shown counts against what was
 * seeded on the server. The owner gets three posts and two followers and follows one user, so the
 * screen must read 3, 2 and 1 once the username has loaded. StarterActivity handles the link and
 * starts UserProfileActivity, and the test takes that intent from the application's started list
 * and builds it.
 */
package com.seltatia.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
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
 * A user's profile opened from its deep link shows the counts that the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public UserProfileActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProfileShowsTheServersCounts() throws Exception {
        Seed seed = new Seed();
        Seed.Account owner = seed.user("200001", "owner");
        seed.post(owner, "one", "mosaic");
        seed.post(owner, "two", "wave");
        seed.post(owner, "three", "neon");
        Seed.Account fan = seed.user("200002", "fan");
        seed.follow(fan, owner.id);
        seed.follow(seed.user("200003", "other_fan"), owner.id);
        // The owner follows fan back. This gives the owner a following count of 1 and does not add
        // to the owner's followers.
        seed.follow(owner, fan.id);

        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://user?id=" + owner.id))).setup();
        // The starter only records this intent; the test builds it into the real screen because
        // the test host does not open it.
        Intent profile = shadowOf(app).getNextStartedActivity();
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();

        TextView username = activity.findViewById(R.id.profile_username_text);
        // The username is polled as the sign that the profile has loaded; the counts are then read
        // without waiting.
        Seed.waitFor(() -> "owner".equals(username.getText().toString()));
        assertEquals("3", ((TextView) activity.findViewById(R.id.photos_count_text)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.followers_count_text)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.following_count_text)).getText().toString());
    }
}
