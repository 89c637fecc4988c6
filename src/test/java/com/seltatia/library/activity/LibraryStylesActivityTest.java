/*
 * Robolectric tests of a single style's library screen, opened with id, name and paid extras after
 * the account's library is seeded and Bootstrap.run is called. The menu's add and added items
 * change the server's library, and a paid style's add goes through a subscription dialog. The last
 * test opens the style screen from the library list for a result, adds the style there, and hands
 * the result back by hand. The list row must then flip to its remove button.
 */
package com.seltatia.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.services.bootstrap.Bootstrap;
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
 * A style's screen of the library adds the style to the user's styles and removes it again; a
 * paid style asks a non-subscriber to subscribe first, and the store stand-in cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryStylesActivityTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public LibraryStylesActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The style screen reads its id, name and paid flag from these three extras.
     */
    private LibraryStylesActivity open(String id, String name, boolean paid) {
        return Robolectric.buildActivity(LibraryStylesActivity.class, new Intent(app, LibraryStylesActivity.class)
                .putExtra("STYLE_ID", id).putExtra("STYLE_NAME", name).putExtra("STYLE_PAID", paid)).setup().get();
    }

    @Test
    public void aStyleIsAddedAndRemovedOnTheServer() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("970001", "collector");
        // The library is seeded with mosaic before Bootstrap.run, so the app's bootstrap runs
        // after the account and its library exist.
        seed.setLibrary(seed.login("970001"), "mosaic");
        Bootstrap.run();
        LibraryStylesActivity style = open("neon", "Neon", false);

        shadowOf(style).clickMenuItem(R.id.action_add);
        Seed.waitFor(() -> seed.libraryStyles().contains("neon"));
        // Runs the main-thread work queued after the add before the added item is clicked.
        ShadowLooper.idleMainLooper();

        shadowOf(style).clickMenuItem(R.id.action_added);
        Seed.waitFor(() -> !seed.libraryStyles().contains("neon"));
        // Removing neon must leave the seeded mosaic in place.
        assertTrue(seed.libraryStyles().contains("mosaic"));
    }

    @Test
    public void aPaidStyleAsksToSubscribeAndTheStoreCancels() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("970011", "collector");
        seed.setLibrary(seed.login("970011"), "mosaic");
        Bootstrap.run();
        LibraryStylesActivity style = open("gothic", "Gothic", true);

        shadowOf(style).clickMenuItem(R.id.action_add);
        ShadowLooper.idleMainLooper();
        // The dialog is taken as the most recently added fragment of the style screen.
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                style.getSupportFragmentManager().getFragments().get(style.getSupportFragmentManager().getFragments().size() - 1);
        // The subscribe button is clicked only once its click listener is set.
        Seed.waitFor(() -> dialog.getView().findViewById(R.id.vSubscribe).hasOnClickListeners());
        dialog.getView().findViewById(R.id.vSubscribe).performClick();

        Seed.waitFor(() -> Seed.logged("purchase_cancel"));
        // The cancelled purchase must not add the paid style to the library.
        assertFalse(seed.libraryStyles().contains("gothic"));
    }

    @Test
    public void aStyleRowOpensItsScreenAndTheListShowsItAddedOnReturn() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("970021", "collector");
        seed.setLibrary(seed.login("970021"), "mosaic");
        Bootstrap.run();
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, new Intent(app, LibraryActivity.class)).setup().get();
        RecyclerView blocks = library.findViewById(R.id.library_blocks);
        Seed.waitFor(() -> row(blocks, "Wave") != null);

        row(blocks, "Wave").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(library).getNextStartedActivityForResult();
        // Only the low 16 bits are compared with 453. Higher bits that the support library may add
        // to request codes started from a fragment do not affect the check.
        assertEquals(453, opened.requestCode & 0xffff);
        LibraryStylesActivity style = Robolectric.buildActivity(LibraryStylesActivity.class, opened.intent).setup().get();
        // A style that is not yet in the library opens with the added item hidden.
        assertFalse(style.menu.findItem(R.id.action_added).isVisible());
        shadowOf(style).clickMenuItem(R.id.action_add);
        Seed.waitFor(() -> seed.libraryStyles().contains("wave"));
        style.finish();
        // Robolectric does not route results between activities, so the style screen's result code
        // and intent are passed to the library screen by hand.
        shadowOf(library).receiveResult(opened.intent, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());

        Seed.waitFor(() -> row(blocks, "Wave").findViewById(R.id.remove_style_button).getVisibility() == View.VISIBLE);
        // After the result, the Wave row shows its remove button and hides its add button.
        assertEquals(View.GONE, row(blocks, "Wave").findViewById(R.id.add_style_button).getVisibility());
    }

    /**
     * Returns the first laid-out child whose style_name text equals the name exactly, or null if
     * there is none. contentEquals compares the name against the CharSequence as it is, with no
     * toString call.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.style_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
