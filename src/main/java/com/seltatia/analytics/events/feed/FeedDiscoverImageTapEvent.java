/*
 * Records a tap on a Discover image in the feed; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class FeedDiscoverImageTapEvent extends ExtendedEvent {

  public FeedDiscoverImageTapEvent() {
    super("feed_discover_image_tap");
  }
}
