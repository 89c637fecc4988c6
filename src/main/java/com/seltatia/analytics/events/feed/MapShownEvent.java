/*
 * Records that the map was shown; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class MapShownEvent extends ExtendedEvent {
  public MapShownEvent() {
    super("map_shown");
  }
}
