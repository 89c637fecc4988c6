/*
 * Records that comments were posted; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentsPostedEvent extends ExtendedEvent {

  public CommentsPostedEvent() {
    super("comments_posted");
  }
}
