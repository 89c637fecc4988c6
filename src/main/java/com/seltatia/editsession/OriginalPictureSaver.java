/*
 * Saves a picture's bytes into the edit-session files and, when the setting is on, into a new
 * camera file. saveFromUri reads a content URI fully into memory, then writes the thumbnail file
 * and the original photo file in the caller's subscription. saveFromBytes starts the camera copy
 * and the original-file write on the io scheduler without waiting for them, then writes the
 * thumbnail. Each public method returns a cold Observable that clears the repository and runs the
 * writes only once subscribed, emitting the SingletonHolder instance on success.
 */
package com.seltatia.editsession;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.net.Uri;

import com.seltatia.analytics.AppSettings;
import com.seltatia.android.image.ImageProcessor;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.Closeables;
import com.seltatia.util.SingletonHolder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import timber.log.Timber;

public class OriginalPictureSaver {

    private Context            context;
    private AppSettings        settings;
    private EditPhotoFiles     repository;
    private ImageFileManager   fileStorage;

    @Inject
    public OriginalPictureSaver(@Named Context context, AppSettings settings, EditPhotoFiles repository, ImageFileManager fileStorage) {
        this.context = context;
        this.settings = settings;
        this.repository = repository;
        this.fileStorage = fileStorage;
    }

    /**
     * Runs on whatever scheduler the caller subscribes on; an IOException from opening, reading or
     * writing reaches the subscriber's onError, and no item is emitted.
     */
    public Observable<SingletonHolder> saveFromUri(final Uri uri) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                repository.clearAll();
                copyFromUri(uri);
                return SingletonHolder.getInstance();
            }
        });
    }

    /**
     * The item emitted here only means the thumbnail write returned; the two background writes may
     * still be running, and their failures are only logged, never passed to this subscriber.
     */
    public Observable<SingletonHolder> saveFromBytes(final byte[] bytes) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                repository.clearAll();
                saveIfEnabledAsync(bytes);
                saveOriginalAsync(bytes);
                writeToRepository(bytes);
                return SingletonHolder.getInstance();
            }
        });
    }

    /**
     * The thumbnail file comes from the repository, and the encoding or copying of the bytes is
     * left to ImageProcessor.save.
     */
    private void writeToRepository(byte[] bytes) throws IOException {
        ImageProcessor.save(bytes, repository.getThumbnailFile());
    }

    /**
     * The whole stream is read into one byte array first, so the same bytes go to both the
     * thumbnail and the original file; the source is closed in finally even when reading throws.
     */
    private void copyFromUri(Uri uri) throws IOException {
        byte[] bytes;
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(context.getContentResolver().openInputStream
                    (uri)));
            bytes = source.readByteArray();
        } finally {
            Closeables.closeQuietly(source);
        }
        writeToRepository(bytes);
        writeToDefaultFile(bytes);
    }

    /**
     * The media scan runs only after the write returns, so a failed write throws before the scan
     * and no half-written file is scanned.
     */
    private void saveIfEnabled(byte[] bytes) throws IOException {
        if (settings.getSaveOriginalPhotos()) {
            File file = fileStorage.createCameraFile();
            writeBytesToFile(bytes, file);
            fileStorage.scanMediaFile(file);
        }
    }

    /**
     * Fire-and-forget: the subscription is not kept, so the write cannot be cancelled, and errors
     * end up in the log rather than with the caller.
     */
    private void saveOriginalAsync(final byte[] bytes) {
        Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                writeToDefaultFile(bytes);
                return SingletonHolder.getInstance();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new NoOpObserver<SingletonHolder>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e(e, "original picture save failed");
            }

            @Override
            public void onNext(SingletonHolder photo) {
                super.onNext(photo);
                Timber.d("original picture saved");
            }
        });
    }

    private void writeToDefaultFile(byte[] bytes) throws IOException {
        File file = repository.getOriginalPhotoFile();
        writeBytesToFile(bytes, file);
    }

    /**
     * Okio.sink creates or truncates the file; closing the buffered sink flushes its buffer, so
     * the close in finally is what puts the bytes on disk, and if Okio.sink throws, sink stays
     * null and nothing is closed.
     */
    private void writeBytesToFile(byte[] bytes, File file) throws IOException {
        BufferedSink sink = null;

        try {
            sink = Okio.buffer(Okio.sink(file));

            sink.write(bytes);
        } finally {
            if (sink != null) {
                sink.close();
            }
        }
    }

    /**
     * Same pattern as saveOriginalAsync, but it runs the settings-gated camera copy, so when the
     * setting is off it still emits and logs success without writing anything.
     */
    private void saveIfEnabledAsync(final byte[] bytes) {
        Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                saveIfEnabled(bytes);
                return SingletonHolder.getInstance();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new NoOpObserver<SingletonHolder>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e(e, "original picture save failed");
            }

            @Override
            public void onNext(SingletonHolder photo) {
                super.onNext(photo);
                Timber.d("original picture saved");
            }
        });
    }
}
