/*
 * Records a feed post upload with the post id as parameter and a tag of "retry:true" or
 * "retry:false".
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class FeedPostUploadEvent extends ExtendedEvent {
  public FeedPostUploadEvent(String postId, boolean retry) {
    super("feed_post_upload");
    setParameter(postId);
    setTag("retry:" + retry);
  }
}
