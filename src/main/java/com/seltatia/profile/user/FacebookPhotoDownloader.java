/*
 * Downloads a user's Facebook profile picture from the configured graph host into a cache file and
 * returns that file through an RxJava Observable. The work is deferred, so nothing is fetched
 * until the Observable from downloadFacebookPhoto is subscribed, and any exception reaches the
 * subscriber as an error.
 */
package com.seltatia.profile.user;

import io.reactivex.Observable;

import com.seltatia.api.FileDownloader;
import com.seltatia.infrastructure.files.ImageFileManager;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class FacebookPhotoDownloader {

    private final FileDownloader downloader;
    private final ImageFileManager fileStore;
    /** The Facebook graph host: the setting facebook_graph_host_address. */
    private final String graphHost;

    @Inject
    public FacebookPhotoDownloader(FileDownloader downloader, ImageFileManager fileStore, String graphHost) {
        this.downloader = downloader;
        this.fileStore = fileStore;
        this.graphHost = graphHost;
    }

    public Observable<File> downloadFacebookPhoto(final String userId) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                final File savedFile = fileStore.getFileInCacheDir("facebook", "fb_profile_pic.jpeg");

                // For graphHost "h" and userId "42" this builds "h/42/picture?type=normal". The
                // cache file names are fixed, so every download writes to the same file.
                final String url = String.format("%s/%s/picture?type=normal", graphHost, userId);
                downloader.download(savedFile, url);
                Timber.d("downloaded facebook profile pic of size: %dkb", savedFile.length()/1024);

                return savedFile;
            }
        });
    }
}
