package com.seltatia.lDIID;

import com.Q1lo0.oDlo1.D1I1I;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.styles.imageloader.StyleLoadState;

import dagger.Provides;

/**
 * None of these methods has a scope annotation, so Dagger calls them again for each injection.
 * Each FeedUpdateNotifier injected is a separate instance.
 */
@dagger.Module
public class ProvidersModule {

    @Provides
    D1I1I<StyleCatalog> provideStyleSource() {
        return D1I1I.ooOI1();
    }

    @Provides
    D1I1I<StyleLoadState> provideStyleSet() {
        return D1I1I.ooOI1();
    }

    @Provides
    D1I1I<UploadState> provideNewPostHolder() {
        return D1I1I.ooOI1();
    }

    @Provides
    D1I1I<Object> provideObjectHolder() {
        return D1I1I.ooOI1();
    }

    @Provides
    FeedUpdateNotifier provideFeedManager() {
        return new FeedUpdateNotifier();
    }
}
