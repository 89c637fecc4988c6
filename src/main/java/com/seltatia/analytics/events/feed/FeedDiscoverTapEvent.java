/*
 * Records a tap on the feed's Discover entry; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class FeedDiscoverTapEvent extends ExtendedEvent {

  public FeedDiscoverTapEvent() {
    super("feed_discover_tap");
  }
}
