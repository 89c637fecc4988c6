/*
 * Uploads an image with a caption and style id as a multipart post and reports its course through
 * a shared BehaviorRelay of UploadState. upload() checks the image's pixel count and writes a
 * downscaled JPEG copy when it exceeds the high-res preset; startUpload() then records the params,
 * emits started, and subscribes on the io scheduler to an Observable that executes the Retrofit
 * call. Progress from the request body, the mapped FeedItem on success and a failed state on error
 * all go to the same relay, with analytics events logged on success and error. cancel() disposes
 * the subscription, which cancels the HTTP call, and retry() reruns the last params.
 */
package com.seltatia.feed.newpost.upload;

import io.reactivex.Observable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.analytics.events.content.ContentType;
import com.seltatia.analytics.events.feed.FeedPostUploadEvent;
import com.seltatia.analytics.events.feed.FeedSharingEvent;
import com.seltatia.android.image.ImageProcessor;
import com.seltatia.api.download.PostApi;
import com.seltatia.api.download.PostResponse;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.feed.cache.FeedMapper;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.util.Closeables;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Manages a photo upload task and publishes its progress and result
 */
public class FeedPostUploader {
    private final PostApi postApi;

    /**
     * As a BehaviorRelay it replays the latest state to each new subscriber, so a screen that
     * attaches mid-upload still sees where the upload stands.
     */
    private BehaviorRelay<UploadState> eventRelay;
    private final EditPhotoFiles editPhotoFiles;

    /**
     * Set true by startUpload and false by the success callback and by reset().
     */
    private boolean uploading;
    /**
     * Params of the last started upload; retry() resends them and cancel() treats a non-null value
     * as an upload to cancel.
     */
    private UploadParams currentParams;
    /**
     * Disposing it runs the doOnDispose action, which cancels the underlying Retrofit call.
     */
    private Disposable subscription;
    /**
     * Created per attempt from the style id and repeat flag, then logged on success or handed the
     * throwable on failure.
     */
    private FeedPostUploadEvent uploadEvent;

    public FeedPostUploader(final PostApi postApi, final BehaviorRelay<UploadState> eventRelay, final EditPhotoFiles editPhotoFiles) {
        this.postApi = postApi;
        this.eventRelay = eventRelay;
        this.editPhotoFiles = editPhotoFiles;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Calls startUpload with isRepeat true, so the new FeedPostUploadEvent marks the attempt as a
     * repeat; it depends on currentParams still holding an earlier upload's params, which cancel()
     * clears.
     */
    public void retry() {
        this.startUpload(currentParams, true);
    }

    /**
     * Returns false when no params are recorded; otherwise disposes the subscription, stopping the
     * in-flight call, and resets so isUploading() reports false.
     */
    public boolean cancel() {
        if (currentParams != null) {
            timber.log.Timber.d("attempt to cancel upload");
            subscription.dispose();
            reset();

            return true;
        }
        return false;
    }

    private void reset() {
        this.uploading = false;
        this.currentParams = null;
    }

    public void upload(String caption, String styleId, String styleName, File image) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so the size check stays cheap for large files.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        // Example: a 4000x3000 image gives 12,000,000 pixels; only a count above the HIGH_RES
        // preset's maxPixels takes the downscale branch.
        int currentResolutionInPixels = options.outWidth * options.outHeight;
        final int highResResInPixels = ImageProcessor.presets.get(ImageProcessor.Resolution.HIGH_RES).maxPixels;
        if (currentResolutionInPixels > ImageProcessor.presets.get(ImageProcessor.Resolution.HIGH_RES).maxPixels) {
            // too large: upload a downscaled JPEG copy instead of the original
            File scaledFile = editPhotoFiles.getFeedShareFile();
            // Decodes the whole image and passes it with highResResInPixels to
            // ImageProcessor.transform; the result is written as a quality-90 JPEG to the share
            // file from editPhotoFiles.
            Bitmap bitmap = ImageProcessor.transform(BitmapFactory.decodeFile(image.getAbsolutePath()), 0, false, highResResInPixels);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(scaledFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Recycled once compressed and before the upload starts, since only the file is
                // sent from here on.
                bitmap.recycle();
                startUpload(new UploadParams(caption, styleId, styleName, scaledFile), false);
            } catch (IOException e) {
                // If the copy cannot be written, the exception is printed and startUpload is never
                // called, so nothing reaches the relay.
                e.printStackTrace();
            } finally {
                Closeables.closeQuietly(out);
            }
        } else {
            // Images within the limit are sent from the caller's file without copying.
            startUpload(new UploadParams(caption, styleId, styleName, image), false);
        }
    }

    private void startUpload(final UploadParams params, boolean isRepeat) {
        // State is set and started() emitted before subscribing, so listeners see started before
        // any progress and isUploading() is already true when this returns.
        uploading = true;
        currentParams = params;
        uploadEvent = new FeedPostUploadEvent(params.styleId, isRepeat);
        eventRelay.accept(UploadState.started());

        subscription = createUploadSingle(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<FeedItem>() {
                    @Override
                    public void accept(FeedItem feedItem) throws Exception {
                        uploading = false;
                        uploadEvent.logWithMetadata();
                        // The sharing event records the style name, the PHOTO content type and the
                        // caption length, e.g. 12 for a 12-character caption.
                        FeedSharingEvent.Builder.createFeedEvent(params.styleName, ContentType.PHOTO, params.caption.length()).logWithMetadata();
                        eventRelay.accept(UploadState.completed(feedItem));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        timber.log.Timber.e(throwable, "error when uploading feed post");
                        // Emits failed(), whose byte counts are 0/0, then hands the throwable to
                        // both analytics events.
                        eventRelay.accept(UploadState.failed());
                        uploadEvent.logError(throwable);
                        FeedSharingEvent.Builder.createEmptyFeedEvent().logError(throwable);
                    }
                });
    }

    private Observable<FeedItem> createUploadSingle(final UploadParams params) {
        // The Retrofit call is built here but only executed on subscription; each startUpload
        // builds a new one, because a Retrofit Call can run only once, which is what lets retry()
        // send again.
        final Call<PostResponse> call = buildRequest(params, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                eventRelay.accept(UploadState.progress(progress, total));
            }
        });

        return Observable.fromCallable(new Callable<FeedItem>() {
            @Override
            public FeedItem call() throws Exception {
                return loadFeedItem();
            }

            private FeedItem loadFeedItem() throws IOException {
                // execute() blocks the io thread; for a non-2xx response Retrofit returns a null
                // body, so the dereference throws and fromCallable routes it to the error
                // consumer, as it does an IOException.
                PostResponse post = call.execute().body();
                return FeedMapper.INSTANCE.fromPost(post.post);
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // Runs when the subscription is disposed, as in cancel(), and cancels the HTTP
                // call so a blocked execute() ends.
                call.cancel();
            }
        });
    }

    private Call<PostResponse> buildRequest(UploadParams params, ProgressRequestBody.ProgressListener listener) {
        ProgressRequestBody requestFile = new ProgressRequestBody(params.file, listener);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", "image.jpg", requestFile);

        // Caption and style id travel as text/plain parts, passed to createPost in the order its
        // parameters take them.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), params.caption);
        RequestBody styleId = RequestBody.create(MediaType.parse("text/plain"), params.styleId);

        return postApi.createPost(description, styleId, body);
    }

    /**
     * Immutable bundle of one upload's inputs, kept as currentParams so retry() resends the same
     * file and text.
     */
    public static class UploadParams {
        private final String caption;
        private final String styleId;
        private final File file;
        private final String styleName;

        public UploadParams(String caption, String styleId, String styleName, File file) {
            this.caption = caption;
            this.styleId = styleId;
            this.styleName = styleName;
            this.file = file;
        }
    }
}
