/*
 * Supplies the FeedPostUploader binding by calling CacheManager.getOrCreate with the key
 * "feed_post_service" and a Producer that constructs an uploader from the PostApi, upload-state
 * relay and EditPhotoFiles passed in.
 */
package com.seltatia.feed.newpost;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.api.download.PostApi;
import com.seltatia.cache.CacheManager;
import com.seltatia.callbacks.Producer;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.feed.newpost.upload.UploadState;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedNewPostModule {

    @Provides
    FeedPostUploader provideFeedPostUploader(CacheManager cacheManager, BehaviorRelay<UploadState> eventRelay, PostApi postApi, EditPhotoFiles editPhotoFiles) {
        // The Producer captures this call's arguments, so an uploader it builds keeps the
        // dependencies of the call whose create() ran.
        return cacheManager.getOrCreate("feed_post_service", new Producer<FeedPostUploader>() {
            @Override
            public FeedPostUploader create() {
                return createUploader();
            }

            public FeedPostUploader createUploader() {
                return new FeedPostUploader(postApi, eventRelay, editPhotoFiles);
            }
        });
    }
}
