/*
 * Records a follow tagged by its lowercased source, e.g. FOLLOWERS gives "followers";
 * UnfollowEvent reuses this enum.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class FollowEvent extends ExtendedEvent {
  public enum FollowSource {
    PROFILE, SUGGEST, FOLLOWERS, FOLLOWING, LIKES
  }

  public FollowEvent(FollowSource source) {
    super("follow");
    setTag(source.name().toLowerCase());
  }
}
