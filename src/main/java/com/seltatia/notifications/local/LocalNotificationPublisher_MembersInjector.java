/*
 * Assigns a HomeRouter to the publisher's homeRouter field directly, so that field cannot be
 * private.
 */
package com.seltatia.notifications.local;

import com.seltatia.main.home.HomeRouter;

import dagger.MembersInjector;

public final class LocalNotificationPublisher_MembersInjector {
    public static void injectHomeRouter(LocalNotificationPublisher instance, HomeRouter homeRouter) {
        instance.homeRouter = homeRouter;
    }
}
