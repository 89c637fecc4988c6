/*
 * Records sharing another user's profile; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class ShareUserProfileEvent extends ExtendedEvent {
  public ShareUserProfileEvent() {
    super("share_user_profile");
  }
}
