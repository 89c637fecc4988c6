/*
 * Records sharing one's own profile; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class ShareMyProfileEvent extends ExtendedEvent {
  public ShareMyProfileEvent() {
    super("share_my_profile");
  }
}
