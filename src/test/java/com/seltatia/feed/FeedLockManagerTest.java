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
    private final FeedLockManager lockManager = new FeedLockManager(app, new JsonPreferences(app, new Moshi.Builder().build()));

    @Test
    public void aFreshInstallLocksTheFeedAndALaterStartKeepsIt() {
        InstallTracker tracker = new InstallTracker(app, new DeviceInfo(app, new DefaultVersionProvider()));
        assertFalse(lockManager.isFeedLocked());

        AppUpdateType first = tracker.checkInstallType();
        lockManager.onInstallStatusChanged(first);
        AppUpdateType second = tracker.checkInstallType();
        lockManager.onInstallStatusChanged(second);

        assertEquals(AppUpdateType.INSTALL, first);
        assertEquals(AppUpdateType.NONE, second);
        assertTrue(lockManager.isFeedLocked());
    }

    @Test
    public void anUpdateOfAnOldInstallUnlocksTheFeed() {
        lockManager.onInstallStatusChanged(AppUpdateType.INSTALL);

        lockManager.onInstallStatusChanged(AppUpdateType.UPDATE);

        assertFalse(lockManager.isFeedLocked());
    }
}
