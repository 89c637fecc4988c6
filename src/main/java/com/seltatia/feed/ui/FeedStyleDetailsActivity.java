/*
 * Shows the details feed for one style. start() passes the style id and name as extras, and
 * onCreate reads them. The id keys both the first request and the next-page requests, and the name
 * is the toolbar title.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedStyleDetailsActivity extends FeedBaseDetailsActivity {

    private String styleId;
    private String styleName;

    /**
     * The extra keys "STYLE_ID" and "STYLE_NAME" must match the ones onCreate reads.
     */
    public static void start(Activity activity, String styleId, String styleName) {
        Intent intent = new Intent(activity, FeedStyleDetailsActivity.class);
        intent.putExtra("STYLE_ID", styleId);
        intent.putExtra("STYLE_NAME", styleName);
        activity.startActivity(intent);
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean needRefresh) {
        // The style id fills both of getStyleFeed's first two arguments; it is the same value
        // getFeedType returns.
        return feedApi.getStyleFeed(styleId, styleId, needRefresh);
    }

    @Override
    public String getToolbarTitle() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras leave both fields null.
        styleId = getIntent().getStringExtra("STYLE_ID");
        styleName = getIntent().getStringExtra("STYLE_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
