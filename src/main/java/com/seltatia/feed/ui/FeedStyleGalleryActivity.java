/*
 * Shows a gallery of one style's posts, with the same extras and feed requests as the style
 * details screen. The style id keys getStyleFeed and getNextStylePage, and the style name titles
 * the toolbar.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedStyleGalleryActivity extends FeedBaseGalleryActivity {
    private String styleId;
    private String styleName;

    public static void start(Activity activity, String styleId, String styleName) {
        Intent intent = new Intent(activity, FeedStyleGalleryActivity.class);
        intent.putExtra("STYLE_ID", styleId);
        intent.putExtra("STYLE_NAME", styleName);
        activity.startActivity(intent);
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean needRefresh) {
        return feedApi.getStyleFeed(styleId, styleId, needRefresh);
    }

    @Override
    protected String getToolbarTitle() {
        return styleName;
    }

    @Override
    protected String getFeedType() {
        return styleId;
    }

    @Override
    protected Observable<FeedPage> fetchNextPage() {
        return feedApi.getNextStylePage(styleId);
    }

    /**
     * Hands the same id and name to the details screen, so it loads the same style feed and shows
     * the same title.
     */
    @Override
    protected void openDetails() {
        FeedStyleDetailsActivity.start(this, styleId, styleName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields are filled before the base class's
        // creation code can reach the overrides.
        styleId = getIntent().getStringExtra("STYLE_ID");
        styleName = getIntent().getStringExtra("STYLE_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
