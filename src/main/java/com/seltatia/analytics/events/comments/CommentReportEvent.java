/*
 * Records a comment report, tagged by the lowercased reason, e.g. SPAM gives "spam".
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics3.ExtendedEvent;

public class CommentReportEvent extends ExtendedEvent{
    public enum ReportReason{
        CONTENT, SPAM
    }
    public CommentReportEvent(ReportReason reason) {
        super("comment_report");
        setTag(reason.name().toLowerCase());
    }
}
