/*
 * Records that comments were shown; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentsShownEvent extends ExtendedEvent {
  public CommentsShownEvent() {
    super("comments_shown");
  }
}
