/*
 * Writes a profile through one ProfilePreferences and reads it back through a new one on the same
 * application, checking that the banned and banned-posts flags both return true.
 */
package com.seltatia.profile.user;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.seltatia.profile.model.UserProfile;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in profile as the next start of the app reads it back from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePreferencesTest {

    @Test
    public void aBlockedAccountStaysBlockedAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        new ProfilePreferences(app).saveProfile(new UserProfile("930041", "myself", null, new ArrayList<>(),
                1, 0, 0, false, false, true, true, null, new ArrayList<>()));

        // A new instance means the values must come from storage, not from the first instance's
        // memory.
        UserProfile reloaded = new ProfilePreferences(app).getProfile();

        assertTrue(reloaded.getBanned());
        assertTrue(reloaded.getBannedPosts());
    }
}
