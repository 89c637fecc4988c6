/*
 * Static helpers that each assign one injected field of the application object directly, so those
 * fields must be visible within the package. They store whatever value they are passed, with no
 * checks.
 */
package com.seltatia;

import com.seltatia.analytics2.SessionTracker;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.device.DeviceInfo;

import dagger.MembersInjector;

public final class PrismaApplication_MembersInjector {

    public static void injectConfig(PrismaApplication instance, SessionTracker sessionTracker) {
        instance.sessionTracker = sessionTracker;
    }

    public static void injectFeedService(
            PrismaApplication instance, FeedLockManager feedLocker) {
        instance.feedLocker = feedLocker;
    }

    public static void injectInfrastructure(
            PrismaApplication instance, DeviceInfo deviceInformationProvider) {
        instance.deviceInformationProvider = deviceInformationProvider;
    }
}
