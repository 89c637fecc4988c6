/*
 * Appends one sizing query parameter to an image URI string, keeping any existing query; null
 * input returns null.
 */
package com.seltatia.appcheck;

import android.net.Uri;

public class ImageUrls {
    public static String withWidth(String uri, int width) {
        if (uri != null) {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            // Appends rather than replaces, so "a.png?x=1" with width 200 becomes
            // "a.png?x=1&w=200", and any existing w is kept as well.
            builder.appendQueryParameter("w", String.valueOf(width));
            return builder.build().toString();
        } else {
            return null;
        }
    }

    public static String withSize(String uri, int size) {
        if (uri != null) {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            builder.appendQueryParameter("s", String.valueOf(size));
            return builder.build().toString();
        } else {
            return null;
        }
    }
}
