package com.seltatia.widgets.time;

import android.content.res.Resources;
import android.text.format.DateUtils;

/**
 * Formats a server time (seconds since the epoch) relative to now, such as "5 minutes ago".
 */
public class RelativeTimeFormatter {

    public static String formatRelative(long timestamp, Resources resources) {
        return DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
