/*
 * Records an unlike; unlike LikeEvent it carries no source tag.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class UnlikeEvent extends ExtendedEvent {
  public UnlikeEvent() {
    super("unlike");
  }
}
