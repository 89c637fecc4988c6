/*
 * Records a comments refresh; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentsRefreshedEvent extends ExtendedEvent {
  public CommentsRefreshedEvent() {
    super("comments_refreshed");
  }
}
