package com.seltatia.widgets.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens a web page in a custom tab over the app, or in the browser.
 */
public class BrowserLauncher {

    public static void openUrl(Activity activity, String url, boolean customTab) {
        Uri uri = Uri.parse(url);
        if (customTab) {
            new CustomTabsIntent.Builder().build().launchUrl(activity, uri);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
