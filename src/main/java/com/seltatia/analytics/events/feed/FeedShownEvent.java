/*
 * Records that the feed was shown; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class FeedShownEvent extends ExtendedEvent {
  public FeedShownEvent() {
    super("feed_shown");
  }
}
