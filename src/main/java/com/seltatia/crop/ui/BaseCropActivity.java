/*
 * Hosts a uCrop crop view and drives it from uCrop-style intent extras. onCreate inflates the
 * layout, binds the image and overlay views, applies the first gesture mode, and lays a clickable
 * blocking view over the crop area so touches are swallowed while nothing is loaded. A subclass
 * then calls setupFromIntent, which reads the options and starts loading the input URI. The
 * transform listener fades the view in and lifts the block once loading completes, or finishes the
 * activity on failure. cropAndSave blocks input again, writes the crop to the output URI and
 * reports it through the onImageCropped hook.
 */
package com.seltatia.crop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.seltatia.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class BaseCropActivity extends AppCompatActivity {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private GestureCropImageView gestureCropImageView;
    private UCropView cropView;
    private OverlayView overlayView;

    private View blockingView;

    /**
     * Set true while an image loads or is being cropped and false once loading completes; the
     * options menu is rebuilt after each change.
     */
    private boolean loading = true;

    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    private int compressQuality = 90;
    // gesture modes: 1 = scale only, 2 = rotate only, 3 = scale and rotate
    private int[] allowedGestures = new int[]{1, 2, 3};

    /**
     * Only load completion and load failure act; rotation and scale updates are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms, then makes the blocking view
            // non-clickable so touches reach the crop view beneath.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            blockingView.setClickable(false);
            loading = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(Exception e) {
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

    };

    /**
     * Order matters: the views must be bound before applyDefaultGestures uses
     * gestureCropImageView, and the layout must exist before addBlockingView looks up the crop
     * box.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        setupViews();
        applyDefaultGestures();
        addBlockingView();
    }

    public void setupFromIntent(Intent intent) {
        loadImage(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only if onCreate never reached bindViews; cancelling here stops running image
        // animations while the activity is stopped.
        if (gestureCropImageView != null) {
            gestureCropImageView.cancelAllAnimations();
        }
    }

    /**
     * Options are applied before loading starts. A missing input or output URI, or an exception
     * from setImageUri, finishes the activity instead of showing an empty cropper.
     */
    private void loadImage(Intent intent) {
        final Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        final Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        applyIntentOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                gestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }
    }

    private void applyIntentOptions(Intent intent) {
        String compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // An empty or missing name keeps JPEG; a non-empty name must match a Bitmap.CompressFormat
        // constant exactly, or valueOf throws IllegalArgumentException.
        if (!TextUtils.isEmpty(compressFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressFormatName);
        }
        this.compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;
        this.compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);
        int[] allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");
        // For example, {1, 1, 1} passes the length check, and applyDefaultGestures then reads
        // entry 0, value 1, enabling scale and disabling rotate.
        if (allowedGestures != null && allowedGestures.length == 3) {
            this.allowedGestures = allowedGestures;
            applyDefaultGestures();
        }
        gestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        gestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10f));
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");


        // An explicit ratio wins, so X=16, Y=9 gives 1.777; otherwise the preset at the default
        // index is used, but only if that index is below the list size.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            gestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            gestureCropImageView.setTargetAspectRatio(
                    aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() /
                            aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            // 0 keeps the source image's aspect ratio
            gestureCropImageView.setTargetAspectRatio(0f);
        }

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Limits apply only when both sides are positive, such as 1080 by 1080; if either is 0,
        // the image view keeps its current limits.
        if (maxSizeX > 0 && maxSizeY > 0) {
            gestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            gestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private void setupViews() {
        bindViews();
    }

    private void bindViews() {
        cropView = (UCropView) findViewById(R.id.crop_view);
        gestureCropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        gestureCropImageView.setTransformImageListener(transformListener);
    }

    /**
     * After rotating by the given degrees, setImageToWrapCropBounds moves and scales the image so
     * it fills the crop bounds again.
     */
    public void rotateImage(int degree) {
        gestureCropImageView.postRotate(degree);
        gestureCropImageView.setImageToWrapCropBounds();
    }

    private void applyDefaultGestures() {
        applyGestureMode(0);
    }

    /**
     * Mode 3 enables both gestures, 1 only scale, and 2 only rotation; any other value disables
     * both. The index must be below allowedGestures.length.
     */
    private void applyGestureMode(int prevButton) {
        gestureCropImageView.setScaleEnabled(allowedGestures[prevButton] == 3 || allowedGestures[prevButton] == 1);
        gestureCropImageView.setRotateEnabled(allowedGestures[prevButton] == 3 || allowedGestures[prevButton] == 2);
    }

    private void addBlockingView() {
        // Created once and then reused. It fills its parent and, while clickable, consumes touches
        // meant for the crop view.
        if (blockingView == null) {
            blockingView = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            blockingView.setLayoutParams(lp);
            blockingView.setClickable(true);
        }
        ViewGroup cropBox = (ViewGroup) findViewById(R.id.crop_box);
        cropBox.addView(blockingView);
    }

    /**
     * Blocks input and marks loading before the asynchronous crop starts, so the image cannot be
     * moved mid-crop.
     */
    protected void cropAndSave() {
        blockingView.setClickable(true);
        loading = true;
        supportInvalidateOptionsMenu();
        gestureCropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY) {
                // The hook runs before input is unblocked; on failure the block stays, because the
                // activity finishes.
                onImageCropped(resultUri);
                blockingView.setClickable(false);
            }

            @Override
            public void onCropFailure(Throwable t) {
                Timber.e(t, "failed to crop file");
                finish();
            }
        });
    }

    protected void onImageCropped(final Uri resultUri) {
    }
}
