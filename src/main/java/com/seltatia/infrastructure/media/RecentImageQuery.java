/*
 * Lists the file paths of the newest images in the device's external MediaStore, ordered newest
 * first by date taken, and keeps only files that still exist on disk. loadRecentImages runs the
 * query on the RxJava io scheduler and emits the list as a Single.
 */
package com.seltatia.infrastructure.media;

import io.reactivex.Single;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentImageQuery {

    private Context context;

    public RecentImageQuery(Context context) {
        this.context = context;
    }

    private List<String> queryRecentImages(final int imagesCount, final int threadId) {
        final String[] projection = {MediaStore.Images.Media.DATA};
        // The LIMIT clause is appended to the sort order, so an imagesCount of 5 yields at most
        // five rows; dropping missing files can make the list shorter still.
        final String sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC LIMIT " + imagesCount;

        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        final List<String> imagesPaths = new ArrayList<>(imagesCount);

        // A null cursor, an empty result, or any exception while reading rows all return the list
        // built so far, which may be empty, instead of an error. Any cursor that was opened is
        // closed in the finally block.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    do {
                        String imagePath = cursor.getString(columnIndex);
                        if (fileExists(imagePath)) {
                            imagesPaths.add(new String(imagePath));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return imagesPaths;
    }

    public Single<List<String>> loadRecentImages(final int imagesCount, final int threadId) {
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return queryRecentImages(imagesCount, threadId);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }
}
