/*
 * Records that a profile was shown; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class ProfileShownEvent extends ExtendedEvent {
  public ProfileShownEvent() {
    super("profile_shown");
  }
}
