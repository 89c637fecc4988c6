/*
 * Records the choice made on a failed comment, tagged by the lowercased action, e.g. RESEND gives
 * "resend".
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentFailureTapEvent extends ExtendedEvent {
  public enum FailureAction{
    RESEND, DELETE, CANCEL
  }
  public CommentFailureTapEvent(FailureAction action){
    super("comment_failure_tap");
    setTag(action.name().toLowerCase());
  }
}
