/*
 * Signs in, opens the home screen without the feed, picks Settings from its options menu and
 * builds the started SettingsActivity. The test waits for the notification container to hold
 * exactly one switch and expects it on. It then flips the switch, polls the server until its
 * newstyle push setting is false, and checks that no error is shown.
 */
package com.seltatia.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.seltatia.R;
import com.seltatia.main.home.HomeNoFeedActivity;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Settings opened from home's menu: the new-style push switch reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public SettingsActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePushSwitchFromHomesMenuReachesTheServer() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("950001", "reader");
        HomeNoFeedActivity home = Robolectric.buildActivity(HomeNoFeedActivity.class, new Intent(app, HomeNoFeedActivity.class)).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // The menu click only records the started intent; building it opens settings as the menu
        // would.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout pushes = settings.findViewById(R.id.notifications_settings_container);
        // Exactly one child means the push settings have loaded with a single entry, the new-style
        // switch.
        Seed.waitFor(() -> pushes.getChildCount() == 1);
        SwitchCompat newStyles = pushes.getChildAt(0).findViewById(R.id.settings_item_value);
        assertEquals(true, newStyles.isChecked());

        // performClick toggles the switch, and the change is expected to reach the server with no
        // further input.
        newStyles.performClick();

        Seed.waitFor(() -> seed.pushSetting("newstyle") == false);
        assertEquals(View.GONE, settings.findViewById(R.id.notifications_settings_error).getVisibility());
    }
}
