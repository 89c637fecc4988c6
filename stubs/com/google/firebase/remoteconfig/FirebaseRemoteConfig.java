// Stand-in for Firebase Remote Config (see FirebaseApp): values come from the defaults XML that the
// app sets (defaultsMap/entry/key/value). There is no config server here, so a fetch fails and the
// defaults stay active.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private int defaultsResId;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are ignored here.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Unlike Firebase, which reads the XML at once, this only records the id; the file is read
     * when the first value is asked for.
     */
    public synchronized void setDefaults(int resourceId) {
        defaultsResId = resourceId;
        defaults.clear();
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Task.forException(new IOException("no remote config server"));
    }

    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        String value = values().get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        // Only "true" in any case, or "1", counts as true here, while Firebase also accepts values
        // such as "yes" and "on".
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    private synchronized Map<String, String> values() {
        if (defaults.isEmpty() && defaultsResId != 0) {
            XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(defaultsResId);
            try {
                String key = null;
                String tag = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                        defaults.put(key, parser.getText());
                    } else if (event == XmlPullParser.END_TAG) {
                        tag = null;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("unreadable remote config defaults", e);
            } finally {
                parser.close();
            }
        }
        return defaults;
    }
}
