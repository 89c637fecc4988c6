/*
 * Records a comment tap and the action picked, tagged lowercased, e.g. REPORT gives "report".
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentTapEvent extends ExtendedEvent{
    public enum CommentAction{
        DELETE, REPORT, CANCEL
    }
    public CommentTapEvent(CommentAction action) {
        super("comment_tap");
        setTag(action.name().toLowerCase());
    }
}
