/*
 * Declares the injection entry point for the Firebase messaging service.
 */
package com.seltatia.notifications.push;

import dagger.Component;

@Component
public interface PrismaMessagingComponent {
    void injectMembers(PrismaFirebaseMessagingService service);
}
