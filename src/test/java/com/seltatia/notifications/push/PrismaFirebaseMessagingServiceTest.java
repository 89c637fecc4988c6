/*
 * Checks that a push handled by the messaging service while the home screen is live ends up as
 * visible text in that screen's view tree. The test signs a user in through Seed, builds home,
 * builds the service itself and calls onMessageReceived directly. It then polls the home decor
 * view until the message text appears. The ApiServer field starts with each test instance, and
 * tearDown stops it.
 */
package com.seltatia.notifications.push;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.testing.Seed;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * A push that arrives while home is open shows as a snackbar on home.
 */
@RunWith(RobolectricTestRunner.class)
public class PrismaFirebaseMessagingServiceTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public PrismaFirebaseMessagingServiceTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search of the view tree that returns true as soon as any TextView at or below
     * view shows exactly text. The comparison is exact, so a message with extra text around it
     * would not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aPushWhileHomeIsOpenShowsItsSnackbar() throws Exception {
        new Seed().signInApp("300001", "reader");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup().get();
        PrismaFirebaseMessagingService service = Robolectric.buildService(PrismaFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("message", "A new style is out");
        data.put("link", "seltatia://post?id=1");

        // The message goes straight to the service. Its data map carries the message text and a
        // deep link.
        service.onMessageReceived(new RemoteMessage("push", data));

        // The snackbar may only appear after queued work runs, so the text is polled before the
        // final check.
        Seed.waitFor(() -> shows(home.getWindow().getDecorView(), "A new style is out"));
        assertTrue(shows(home.getWindow().getDecorView(), "A new style is out"));
    }
}
