/*
 * share wraps the url in a plain-text ACTION_SEND intent and starts it through a chooser titled by
 * share_chooser. The empty @Inject constructor lets Dagger create it with no dependencies.
 */
package com.seltatia.feed.cache;

import android.app.Activity;
import android.content.Intent;

import com.seltatia.R;

import javax.inject.Inject;

/**
 * Shares a post or profile link through the system chooser.
 */
public class FeedManager {

    @Inject
    public FeedManager() {
    }

    public void share(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_chooser)));
    }
}
