// Stand-in for uCrop's gesture crop view (not served); see the class comment.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop image view: loads the picture (sampled down to the maximum bitmap
 * size), turns it by the rotate calls, and crops the centred area of the target ratio, scaled
 * down to the maximum result size, into the output uri. Touch gestures are not handled, so their
 * switches and limits are accepted and unused.
 */
public class GestureCropImageView extends TransformImageView {
    final OverlayView overlayView;
    private Bitmap bitmap;
    private Uri outputUri;
    private int maxBitmapSize;
    private float targetAspectRatio;
    private float angle;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;

    GestureCropImageView(Context context, OverlayView overlayView) {
        super(context);
        this.overlayView = overlayView;
    }

    /**
     * Decodes on the calling thread and calls the listener before returning, where uCrop loads on
     * a background task; the sample size doubles until the longer side fits maxBitmapSize, so 5000
     * px under a 2048 limit gives 4.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        this.outputUri = outputUri;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(inputUri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (maxBitmapSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
                options.inSampleSize *= 2;
            }
            bitmap = decode(inputUri, options);
            if (bitmap == null) throw new IOException("cannot decode " + inputUri);
            show();
            transformImageListener.onLoadComplete();
        } catch (Exception e) {
            transformImageListener.onLoadFailure(e);
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Empty here, like the other gesture and animation setters below; uCrop's view uses them for
     * pinch zoom, rotation and the wrap-back animation.
     */
    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    /** The centred crop always lies inside the image, so there is nothing to move back. */
    public void setImageToWrapCropBounds() {
    }

    public void cancelAllAnimations() {
    }

    /** 0 keeps the ratio of the picture. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (bitmap != null) show();
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public void postRotate(float deltaAngle) {
        angle = (angle + deltaAngle) % 360;
        if (bitmap != null) show();
        transformImageListener.onRotate(angle);
    }

    private Bitmap rotated() {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void show() {
        Bitmap image = rotated();
        setImageBitmap(image);
        overlayView.setCropArea(image.getWidth(), image.getHeight(), targetAspectRatio);
    }

    /**
     * Crops synchronously and always from the centre, whereas uCrop crops on a background task the
     * area the user placed under the frame.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            Bitmap source = rotated();
            float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) source.getWidth() / source.getHeight();
            int width = source.getWidth();
            int height = Math.round(width / ratio);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = Math.round(height * ratio);
            }
            int offsetX = (source.getWidth() - width) / 2;
            int offsetY = (source.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                float scale = Math.min((float) maxResultImageSizeX / width, (float) maxResultImageSizeY / height);
                if (scale < 1) {
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
                }
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                cropped.compress(format, quality, out);
            }
            callback.onBitmapCropped(outputUri, offsetX, offsetY);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
