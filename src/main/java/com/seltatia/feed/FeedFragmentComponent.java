/*
 * Dagger component contract whose only method injects dependencies into a FeedFragment.
 */
package com.seltatia.feed;

import com.seltatia.feed.dashboard.ui.FeedFragment;

import dagger.Component;

@Component
public interface FeedFragmentComponent {

    void inject(FeedFragment fragment);
}
