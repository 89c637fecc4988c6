/*
 * A Robolectric test of the user search screen. It finds the screen's SearchView by walking the
 * view tree, sets queries without submitting them, and advances the main looper's clock. It then
 * checks the result list for matching names or for the nothing-found message. The names helper is
 * package-private so that the suggested-friends test can reuse it.
 */
package com.seltatia.feed.suggested.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.testing.Seed;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * Searching users by name from the search screen that the feed tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public SearchUsersActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order. Returns null if nothing matches. The loop condition
     * stops at once for views that are not ViewGroups.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only laid-out children are read, and children without a suggested_name view are skipped, so
     * the names come from user rows only.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.suggested_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aNameFindsItsUsersAndAnUnknownOneFindsNothing() throws Exception {
        Seed seed = new Seed();
        seed.user("800001", "painter");
        seed.user("800002", "poet");
        SearchUsersActivity search = Robolectric.buildActivity(SearchUsersActivity.class,
                new Intent(app, SearchUsersActivity.class)).setup().get();
        SearchView field = find(search.getWindow().getDecorView(), SearchView.class);
        RecyclerView list = search.findViewById(R.id.search_users_list);

        field.setQuery("pai", false);
        // Advances the main looper's clock by 400 ms, so that tasks posted with a delay inside
        // that window run after the query change.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        Seed.waitFor(() -> names(list).contains("painter"));

        field.setQuery("nobody", false);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The empty result is shown as a list child that is itself a TextView with the
        // nothing-found string.
        Seed.waitFor(() -> shows(list, app.getString(R.string.feed_search_nothing_found)));
        // The earlier match must be gone, so the old rows were replaced and not kept next to the
        // message.
        assertEquals(false, names(list).contains("painter"));
    }

    /**
     * Matches only direct children of the list that are TextViews with exactly this text.
     */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
