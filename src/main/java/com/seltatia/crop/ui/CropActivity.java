/*
 * Abstract crop screen that takes its image from the launching intent and fixes the crop to a
 * square JPEG. After the base class builds the crop views, onCreate binds the next button and
 * click handlers and injects fileStore. Each onStart builds a crop request with a 1:1 ratio, a
 * 1080 by 1080 size cap, quality 90 and scale-only gestures. That request takes its output URI
 * from the subclass's initViews and goes to setupFromIntent.
 */
package com.seltatia.crop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.ui.statusbar.StatusBarUtils;
import com.yalantis.ucrop.UCrop;

import javax.inject.Inject;

abstract public class CropActivity extends BaseCropActivity {

    @BindView(R.id.next)
    View nextButton;
    @Inject
    protected ImageFileManager fileStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        // Binding comes after super.onCreate because the base class inflates the layout that holds
        // these views.
        ButterKnife.bind(this);
        DaggerCropComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrismaApplication.getComponentsHolder(this).onActivityStarted();
        // Runs on every start, so returning to the activity reloads the image and resets the crop.
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button that onNext disabled.
        nextButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        PrismaApplication.getComponentsHolder(this).onActivityStopped();
        super.onStop();
    }

    @Override
    protected void onImageCropped(final Uri resultUri) {
        super.onImageCropped(resultUri);
    }

    @OnClick(R.id.rotate_right)
    public void onRotateRight() {
        rotateImage(90);
    }

    @OnClick(R.id.rotate_left)
    public void onRotateLeft() {
        rotateImage(-90);
    }

    @OnClick(R.id.next)
    public void onNext() {
        // Disabling the button stops a second crop from starting while the first is still saving.
        nextButton.setEnabled(false);
        cropAndSave();
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    protected abstract Uri initViews();

    private void findViews() {
        Uri inputUri;
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // the image comes either from a share intent or from the intent data
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // A shared non-image type leaves inputUri null, and loadImage then finishes the
            // activity.
            if (type.startsWith("image/")) {
                inputUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else {
                inputUri = null;
            }
        } else {
            // Covers any other action, including a send intent whose type is null.
            inputUri = getIntent().getData();
        }

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        // All three entries are mode 1, so only scaling is enabled, whichever entry is read.
        options.setAllowedGestures(1, 1, 1);

        setupFromIntent(UCrop.of(inputUri, initViews())
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1080, 1080)
                .withOptions(options)
                .getIntent(this));
    }
}
