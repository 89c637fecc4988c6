package com.seltatia.feed.newpost;

import com.seltatia.feed.newpost.ui.FeedNewPostActivity;

import dagger.Component;

@Component
public interface FeedNewPostComponent {

    /**
     * Fills the activity's injected members; call it before any of those members are read.
     */
    void inject(FeedNewPostActivity activity);
}
