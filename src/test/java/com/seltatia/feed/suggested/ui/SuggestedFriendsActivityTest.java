/*
 * A Robolectric test that seeds a followed user, an unfollowed user and the signed-in reader,
 * opens the suggested-friends screen, and reads its names with the search test's names helper.
 */
package com.seltatia.feed.suggested.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The suggested users that the feed tab's see-more-users opens, for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFriendsActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public SuggestedFriendsActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void suggestionsListTheUsersNotYetFollowed() throws Exception {
        Seed seed = new Seed();
        Seed.Account followed = seed.user("920001", "known");
        seed.user("920002", "stranger");
        seed.signInApp("920003", "reader");
        // The reader follows known, so known must be left out of the suggestions, while stranger,
        // whom nobody follows, must appear.
        seed.follow(seed.login("920003"), followed.id);

        SuggestedFriendsActivity suggestions = Robolectric.buildActivity(SuggestedFriendsActivity.class,
                new Intent(app, SuggestedFriendsActivity.class)).setup().get();

        RecyclerView list = suggestions.findViewById(R.id.suggested_friends_list);
        Seed.waitFor(() -> SearchUsersActivityTest.names(list).contains("stranger"));
        // The list must contain neither the followed user nor the signed-in reader.
        assertTrue(!SearchUsersActivityTest.names(list).contains("known") && !SearchUsersActivityTest.names(list).contains("reader"));
    }

}
