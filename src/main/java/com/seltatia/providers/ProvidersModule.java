/*
 * Dagger module supplying relays and a feed notifier for injection. The provider methods carry no
 * scope annotation, so each injection point receives a newly created BehaviorRelay or
 * FeedUpdateNotifier rather than a shared one.
 */
package com.seltatia.providers;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.styles.imageloader.StyleLoadState;

import dagger.Provides;

@dagger.Module
public class ProvidersModule {

    @Provides
    BehaviorRelay<StyleCatalog> provideStyleSource() {
        return BehaviorRelay.create();
    }

    @Provides
    BehaviorRelay<StyleLoadState> provideStyleSet() {
        return BehaviorRelay.create();
    }

    @Provides
    BehaviorRelay<UploadState> provideNewPostHolder() {
        return BehaviorRelay.create();
    }

    @Provides
    BehaviorRelay<Object> provideObjectHolder() {
        return BehaviorRelay.create();
    }

    @Provides
    FeedUpdateNotifier provideFeedManager() {
        return new FeedUpdateNotifier();
    }
}
