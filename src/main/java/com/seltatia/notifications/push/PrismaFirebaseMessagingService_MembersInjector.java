/*
 * Writes the relay straight into the service's package-visible pushRelay field.
 */
package com.seltatia.notifications.push;

import dagger.MembersInjector;

public final class PrismaFirebaseMessagingService_MembersInjector {
    public static void injectRelay(PrismaFirebaseMessagingService instance, PushNotificationRelay relay) {
        instance.pushRelay = relay;
    }
}
