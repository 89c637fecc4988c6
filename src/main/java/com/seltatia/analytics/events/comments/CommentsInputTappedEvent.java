/*
 * Records a tap on the comments input; its name matches CommentsInputTapEvent's exactly.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentsInputTappedEvent extends ExtendedEvent {
  public CommentsInputTappedEvent() {
    super("comments_input_tapped");
  }
}
