package com.seltatia.analytics.providers;

import android.os.Bundle;

import com.seltatia.analytics.core.AnalyticsEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class FacebookEventParams {

    // Keys that are never forwarded as event parameters
    private static final Set<String> RESERVED_KEYS = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

    /**
     * Only String and Long values are copied, so an Integer 3 or Double 0.5 is silently dropped.
     * Example: {uuid:"a", screen:"home", count:3L} becomes {screen:"home", count:3}.
     */
    public static Bundle toBundle(AnalyticsEvent event) {
        final Bundle bundle = new Bundle();

        for(Map.Entry<String, Object> entry : event.getParams().entrySet()) {
            // Reserved keys stay out even when their value has a supported type.
            if (RESERVED_KEYS.contains(entry.getKey())) {
                continue;
            }

            final Object value = entry.getValue();

            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            }
        }

        return bundle;
    }
}
