/*
 * Decides whether an image file contains at least one face, using the Play Services face detector.
 * hasFaceAsync decodes the file inside a Single. hasFace then builds a fresh detector, runs it on
 * the bitmap and releases it, and the decoded bitmap is recycled once detection ends.
 */
package com.renrevo.styletransfer;

import io.reactivex.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class FaceChecker {

    private final Context context;

    @Inject
    public FaceChecker(@Named Context context) {
        this.context = context;
    }

    private boolean hasFace(Bitmap bitmap) {
        FaceDetector detector = new FaceDetector.Builder(context)
                .setTrackingEnabled(false)
                .setMode(1)
                .build();

        try {
        // When the detector is not operational, the answer is false rather than an error.
        if (!detector.isOperational()) {
            return false;
        }

        SparseArray<Face> faces = detector.detect(new Frame.Builder()
                .setBitmap(bitmap)
                .build());

        return faces.size() > 0;
        } finally {
            // Releases the detector on every path, including the early false return.
            detector.release();
        }
    }

    public Single<Boolean> hasFaceAsync(final File file) {
        // fromCallable does no work until subscription, and decoding and detection then run on the
        // subscribing thread or on the scheduler set with subscribeOn.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                try {
                    return hasFace(bitmap);
                } finally {
                    bitmap.recycle();
                }
            }
        });
    }
}
