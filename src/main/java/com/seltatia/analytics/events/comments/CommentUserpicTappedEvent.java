/*
 * Records a tap on a commenter's user picture; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentUserpicTappedEvent extends ExtendedEvent {
  public CommentUserpicTappedEvent() {
    super("comment_userpic_tapped");
  }
}
