/*
 * Declares the single injection entry point for a LocalNotificationPublisher.
 */
package com.seltatia.notifications.local;

import dagger.Component;

@Component
public interface LocalNotificationComponent{
  void injectMembers(LocalNotificationPublisher publisher);
}
