package com.seltatia.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class EventCounter {

    private final SharedPreferences prefs;

    @Inject
    public EventCounter(@Named Context context) {
        prefs = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
    }

    /**
     * A missing key counts as 0, so the first increment returns 1. apply() writes to disk later,
     * but getCount sees the new value at once.
     */
    public int increment(String key) {
        int newValue = getCount(key) + 1;
        prefs.edit().putInt(key, newValue).apply();
        return newValue;
    }

    public int getCount(String key) {
        return prefs.getInt(key, 0);
    }
}
