/*
 * Produces a FeedPostUploader by calling FeedNewPostModule.provideFeedPostUploader and refusing a
 * null result. The instance form stores the module and four Providers and resolves them on each
 * get(); the static provideFeedPostUploaderDirect takes values already built and is the form
 * DaggerFeedNewPostComponent calls.
 */
package com.seltatia.feed.newpost;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.api.download.PostApi;
import com.seltatia.cache.CacheManager;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.feed.newpost.upload.UploadState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedNewPostFactory implements Factory<FeedPostUploader> {
    private FeedNewPostModule module;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<BehaviorRelay<UploadState>> eventRelayProvider;

    private Provider<PostApi> postApiProvider;

    private Provider<EditPhotoFiles> editPhotoFilesProvider;

    public FeedNewPostFactory(FeedNewPostModule module, Provider<CacheManager> cacheManagerProvider, Provider<BehaviorRelay<UploadState>> eventRelayProvider, Provider<PostApi> postApiProvider, Provider<EditPhotoFiles> editPhotoFilesProvider) {
        this.module = module;
        this.cacheManagerProvider = cacheManagerProvider;
        this.eventRelayProvider = eventRelayProvider;
        this.postApiProvider = postApiProvider;
        this.editPhotoFilesProvider = editPhotoFilesProvider;
    }

    @Override
    public FeedPostUploader get() {
        return createUploader();
    }

    /**
     * Every call resolves all four Providers and asks the module again, so whether two callers get
     * the same uploader depends on the providers and on CacheManager.
     */
    public FeedPostUploader createUploader() {
        return provideFeedPostUploaderFromProviders(module, cacheManagerProvider, eventRelayProvider, postApiProvider, editPhotoFilesProvider);
    }

    public static FeedPostUploader provideFeedPostUploaderFromProviders(FeedNewPostModule module, Provider<CacheManager> cacheManagerProvider, Provider<BehaviorRelay<UploadState>> eventRelayProvider, Provider<PostApi> postApiProvider, Provider<EditPhotoFiles> editPhotoFilesProvider) {
        // Resolves the providers in argument order, cache manager first, before any module code
        // runs; a provider that throws stops creation there.
        return provideFeedPostUploaderDirect(module, cacheManagerProvider.get(), eventRelayProvider.get(), postApiProvider.get(), editPhotoFilesProvider.get());
    }

    public static FeedPostUploader provideFeedPostUploaderDirect(FeedNewPostModule module, CacheManager cacheManager, BehaviorRelay<UploadState> eventRelay, PostApi postApi, EditPhotoFiles editPhotoFiles) {
        FeedPostUploader feedPostUploader = module.provideFeedPostUploader(cacheManager, eventRelay, postApi, editPhotoFiles);
        // Converts a null from the module into a NullPointerException here instead of letting it
        // reach an injected field.
        if (feedPostUploader == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return feedPostUploader;
    }
}
