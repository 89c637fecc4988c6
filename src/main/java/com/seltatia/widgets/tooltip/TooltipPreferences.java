/*
 * Stores a show count per tag in a private SharedPreferences file; a missing tag counts as 0, so
 * isUnderLimit(tag, 1) stays true until the first increment.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.content.SharedPreferences;

class TooltipPreferences {

    private final SharedPreferences prefs;

    public TooltipPreferences(Context context) {
        prefs = context.getSharedPreferences("tooltip_show_preferences", Context.MODE_PRIVATE);
    }

    public boolean isUnderLimit(String tag, int limit) {
        return prefs.getInt(tag, 0) < limit;
    }

    public void incrementCount(String tag) {
        int value = prefs.getInt(tag, 0);
        prefs.edit().putInt(tag, value + 1).apply();
    }
}
