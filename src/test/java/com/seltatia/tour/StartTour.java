/*
 * Takes a screenshot of each app screen reachable by starting activities, beginning from the
 * launcher intent, with a local ApiServer running and stopped in a finally block. A deque holds
 * pending intents: each is taken from the front, skipped if it names no component or a class
 * already seen, built with Robolectric, idled and drawn to a PNG under target/start. Every
 * activity it started is then appended at the back, so screens are explored level by level. The
 * loop ends when nothing is pending or after MAX_SCREENS pictures.
 */
package com.seltatia.tour;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the server stand-in, launches the app from its launcher
 * intent, follows every screen that the app opens and saves a picture of each under
 * target/start/. Not part of the test run (surefire picks up *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {
    /**
     * Caps the pictures; intents still pending at the cap are dropped.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void tour() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A device has an Android ID, which the app sends as its device id; the test host has none.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            File out = new File("target/start");
            out.mkdirs();
            Deque<Intent> pending = new ArrayDeque<>();
            pending.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Set<String> seen = new HashSet<>();
            int shot = 0;
            while (!pending.isEmpty() && shot < MAX_SCREENS) {
                Intent intent = pending.removeFirst();
                if (intent.getComponent() == null) {
                    System.out.println("outside the app: " + intent);
                    continue;
                }
                String name = intent.getComponent().getClassName();
                // add returns false for a class already visited, so each screen is shot once even
                // if several screens open it.
                if (!seen.add(name)) {
                    continue;
                }
                Activity activity = start(name, intent);
                ShadowLooper.idleMainLooper();
                // shot is counted up first, so a third screen whose class is named MainActivity is
                // saved as 03-MainActivity.png.
                File png = new File(out, String.format("%02d-%s.png", ++shot, name.substring(name.lastIndexOf('.') + 1)));
                save(activity.getWindow().getDecorView(), png);
                System.out.println("screen " + name + " -> " + png);
                Deque<Intent> opened = new ArrayDeque<>();
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    // Draining with addFirst reverses the order in which getNextStartedActivity
                    // handed the intents out.
                    opened.addFirst(next);
                }
                pending.addAll(opened);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(View view, File png) throws Exception {
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1
        // by 1 picture.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
