/*
 * Records a feed post report, passing the post id as parameter and setting no tag.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class ReportFeedPostEvent extends ExtendedEvent {
  public ReportFeedPostEvent(String postId) {
    super("report_feed_post");
    setParameter(postId);
  }
}
