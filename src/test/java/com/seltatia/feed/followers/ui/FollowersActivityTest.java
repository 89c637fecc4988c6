package com.seltatia.feed.followers.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltatia.R;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * A user's followers, opened from their profile; following one of them from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {
    /**
     * Each test instance starts its own server, which tearDown stops. The empty constructor below
     * declares throws Exception for this initializer.
     */
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FollowersActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followingSomeoneFromTheFollowersListFlipsTheirButton() throws Exception {
        Seed seed = new Seed();
        Seed.Account star = seed.user("700001", "star");
        Seed.Account fan = seed.user("700002", "fan");
        // fan follows star, so star's profile shows one follower, and that follower is fan.
        seed.follow(fan, star.id);
        // The app user, visitor, follows nobody yet, so fan's row starts with the follow button
        // showing.
        seed.signInApp("700003", "visitor");

        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://user?id=" + star.id))).setup();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The count text reads "1" only once the profile has loaded from the server. Tapping the
        // section before that could open an empty or stale list.
        Seed.waitFor(() -> "1".equals(((android.widget.TextView) profile.findViewById(R.id.followers_count_text)).getText().toString()));
        profile.findViewById(R.id.followers_section).performClick();
        // Runs the main-thread work queued by the click before the next started intent is read.
        ShadowLooper.idleMainLooper();
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = followers.findViewById(R.id.feed_users_list);
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.follow_button) != null);
        View row = list.getChildAt(0);
        assertEquals("fan", ((android.widget.TextView) row.findViewById(R.id.user_username_text)).getText().toString());

        row.findViewById(R.id.follow_button).performClick();

        // The wait ends when the unfollow button becomes visible. The follow button must then be
        // hidden, so the row never shows both at once.
        Seed.waitFor(() -> row.findViewById(R.id.unfollow_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.follow_button).getVisibility());
        // The server's following list for visitor, read with a fresh Seed, must contain fan's id.
        assertEquals(true, new Seed().following(seed.login("700003")).contains(fan.id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aUsersFollowingListShowsWhomTheyFollow() throws Exception {
        Seed seed = new Seed();
        Seed.Account star = seed.user("700011", "star");
        Seed.Account fan = seed.user("700012", "fan");
        // In this test, fan follows star and the profile opened is fan's, so the following count
        // is 1 and the only row is star.
        seed.follow(fan, star.id);
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://user?id=" + fan.id))).setup();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Seed.waitFor(() -> "1".equals(((android.widget.TextView) profile.findViewById(R.id.following_count_text)).getText().toString()));

        profile.findViewById(R.id.following_section).performClick();

        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = following.findViewById(R.id.following_list);
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_username_text) != null);
        assertEquals("star", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.user_username_text)).getText().toString());
    }
}
