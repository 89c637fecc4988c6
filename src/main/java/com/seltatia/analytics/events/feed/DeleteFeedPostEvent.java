/*
 * Records a feed post deletion; unlike ReportFeedPostEvent, no post id is attached.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class DeleteFeedPostEvent extends ExtendedEvent {
  public DeleteFeedPostEvent() {
    super("delete_feed_post");
  }
}
