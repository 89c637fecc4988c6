/*
 * Records an unfollow tagged with FollowEvent's source names, e.g. LIKES gives "likes", so tags
 * match follow events.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class UnfollowEvent extends ExtendedEvent {
  public UnfollowEvent(FollowEvent.FollowSource source) {
    super("unfollow");
    setTag(source.name().toLowerCase());
  }
}
