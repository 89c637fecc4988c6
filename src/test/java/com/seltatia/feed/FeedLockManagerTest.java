/*
 * Drives FeedLockManager with AppUpdateType values. The manager is locked after the test app
 * starts and stays locked when a second install check in the same run gives NONE. It unlocks on an
 * UPDATE that follows an INSTALL it has been told of.
 */
package com.seltatia.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.infrastructure.device.DefaultVersionProvider;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.install.AppUpdateType;
import com.seltatia.infrastructure.install.InstallTracker;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedLockManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a new manager backed by JSON preferences in the test application.
     */
    private final FeedLockManager lockManager = new FeedLockManager(app, new JsonPreferences(app, new Moshi.Builder().build()));

    @Test
    public void aFreshInstallLocksTheFeedAndALaterStartKeepsIt() {
        // The application's own start under the test runner is the fresh install.
        assertTrue(lockManager.isFeedLocked());

        // This is the run's second install check, so it reports NONE, as asserted below.
        AppUpdateType later = new InstallTracker(app, new DeviceInfo(app, new DefaultVersionProvider())).checkInstallType();
        lockManager.onInstallStatusChanged(later);

        assertEquals(AppUpdateType.NONE, later);
        assertTrue(lockManager.isFeedLocked());
    }

    @Test
    public void anUpdateOfAnOldInstallUnlocksTheFeed() {
        // The INSTALL comes first, so the UPDATE that follows applies to a known install.
        lockManager.onInstallStatusChanged(AppUpdateType.INSTALL);

        lockManager.onInstallStatusChanged(AppUpdateType.UPDATE);

        assertFalse(lockManager.isFeedLocked());
    }
}
