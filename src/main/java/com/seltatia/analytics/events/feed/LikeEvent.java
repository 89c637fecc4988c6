/*
 * Records a like tagged by its lowercased source, e.g. POST_IMAGE gives "post_image", underscore
 * kept.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class LikeEvent extends ExtendedEvent {
  public enum LikeSource {
    POST_IMAGE, LIKE_ICON
  }

  public LikeEvent(LikeSource source) {
    super("like");
    setTag(source.name().toLowerCase());
  }
}
