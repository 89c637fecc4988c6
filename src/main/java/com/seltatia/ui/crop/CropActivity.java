/*
 * Runs the crop screen. On each start it reads the image URI from the launching intent, creates an
 * output file and hands a square JPEG UCrop request, at most 1080 pixels a side, to the base
 * class. The rotate buttons turn the image 90 degrees either way, next runs the crop, and
 * onCropResult opens the styles screen with the cropped file's path.
 */
package com.seltatia.ui.crop;

import com.renrevo.beta.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltatia.PrismaApplication;
import com.seltatia.config.AppSettings;
import com.seltatia.media.files.PhotoFileStore;
import com.seltatia.utils.Injector;
import com.seltatia.ui.styles.StylesActivity;
import com.yalantis.ucrop.UCrop;

import javax.inject.Inject;

public class CropActivity extends BaseCropActivity {

    @Inject AppSettings settings;

    @BindView(R.id.next) View nextButton;

    private PhotoFileStore photoFileStore;

    /**
     * The URI travels as intent data, which startCrop reads whenever the action is not
     * ACTION_SEND.
     */
    public static void start(Activity activity, Uri data) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(data);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.beforeCreate(this);
        ButterKnife.bind(this);
        DaggerCropComponent.builder()
           .appComponent(PrismaApplication.getAppComponent(this))
           .build()
           .inject(this);
        photoFileStore = new PhotoFileStore(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen rebuilds the crop with a new output
        // file.
        startCrop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables next, which onNext disables so that repeat taps cannot start another crop
        // before the screen resumes.
        nextButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCropResult(Uri resultUri) {
        super.onCropResult(resultUri);
        StylesActivity.launch(this, resultUri.getPath());
    }

    @OnClick(R.id.rotate_right)
    public void onRotateRight() {
        rotate(90);
    }

    @OnClick(R.id.rotate_left)
    public void onRotateLeft() {
        rotate(-90);
    }

    @OnClick(R.id.next)
    public void onNext() {
        nextButton.setEnabled(false);
        cropImage();
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    private void startCrop() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Images shared from other apps arrive as a stream extra, everything else as the intent data
        Uri uri = null;
        // For example, SEND with image/jpeg uses EXTRA_STREAM, and SEND with text/plain leaves uri
        // null. SEND without a type, or any other action, falls back to the intent data.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else {
            uri = getIntent().getData();
        }
        Uri destinationUri = Uri.fromFile(photoFileStore.createFile(false));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality((int)settings.getValue("crop_compress_quality"));
        options.setAllowedGestures(1, 1, 1);

        // With a 1:1 ratio and a 1080 cap, a crop from a 4000x3000 photo comes out square and no
        // larger than 1080x1080.
        com.yalantis.ucrop.UCrop uCrop = UCrop.of(uri, destinationUri)
                                              .withAspectRatio(1f, 1f)
                                              .withMaxResultSize(1080,
                                                                 1080)
                                              .withOptions(options);
        initCrop(uCrop.getIntent(this));
    }
}
