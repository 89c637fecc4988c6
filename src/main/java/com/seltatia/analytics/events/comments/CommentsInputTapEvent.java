/*
 * Carries the same event name as CommentsInputTappedEvent; only the class differs.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentsInputTapEvent extends ExtendedEvent {
  public CommentsInputTapEvent() {
    super("comments_input_tapped");
  }
}
