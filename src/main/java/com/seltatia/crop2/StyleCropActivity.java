/*
 * A crop screen that lets the user choose one of five fixed aspect ratios and crop the source
 * image into the cropped file. It then prepares the result and opens the styles screen. Save calls
 * cropImage; a successful crop calls processCroppedImage, which starts an analytics event, shows
 * loading and subscribes to the preparer. A result opens StylesActivity with the prepared paths,
 * crop info and metadata, and a failure records the error on the event. The source and destination
 * files, the 1920 size limits, the layout and the ratio list reach the CropActivity base class
 * through the overridden getters.
 */
package com.seltatia.crop2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.crop.CropProcessingEvent;
import com.seltatia.crop2.ratio.AspectRatioListController;
import com.seltatia.crop2.ratio.OnAspectRatioSelectedListener;
import com.seltatia.imaging.ImagePreparer;
import com.seltatia.imaging.PreparedImage;
import com.seltatia.imaging.StylePreferences;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.widgets.loading.LoadingStateController;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.Arrays;
import java.util.List;

public class StyleCropActivity extends CropActivity {

    @BindView(R.id.aspect_ratio_list)
    RecyclerView aspectRatioRecyclerView;

    @BindView(R.id.cancel_button)
    View cancelButton;

    @BindView(R.id.save_button)
    View saveButton;

    /**
     * Its prepare() supplies the PreparedImage that processCroppedImage hands to StylesActivity.
     */
    ImagePreparer styleInput;

    /**
     * Provides both the source file that is read and the cropped file that is written. The aspect
     * ratio list controller also receives it.
     */
    StylePreferences imageFiles;
    /**
     * Created in onCreate rather than injected. While loading is shown it covers the cancel and
     * save buttons, so the user cannot start a second crop or leave mid-preparation.
     */
    LoadingStateController loadingIndicator;

    /**
     * The same fixed list feeds the ratio picker and getAspectRatios. Each entry gives a label and
     * its width and height parts, so "4:3" is 4 by 3.
     */
    private List<AspectRatio> aspectRatios = Arrays.asList(
            new AspectRatio("16:9", 16, 9),
            new AspectRatio("9:16", 9, 16),
            new AspectRatio("1:1", 1, 1),
            new AspectRatio("4:3", 4, 3),
            new AspectRatio("3:4", 3, 4)
    );


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StyleCropActivity.class);
        activity.startActivity(intent);
    }

    /**
     * On crop failure only the error is reported. Loading was never shown, so the buttons stay
     * enabled and the user can press save again.
     */
    private void cropImage() {
        cropAndSaveImage(new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri uri, int width, int height) {
                processCroppedImage();
            }

            @Override
            public void onCropFailure(Throwable throwable) {
                i.a.a_2.a(throwable, "Failed to crop picture");
            }
        });
    }

    private void processCroppedImage() {
        // The event is built from the crop info and started before preparation begins, so its
        // success or failure call marks the end of this one attempt.
        CropProcessingEvent analytics = new CropProcessingEvent(getCropInfo());
        analytics.start();

        loadingIndicator.showLoading();

        // onFinished hides loading whether the preparation ends in a result or a failure.
        cropSubscriptions.subscribe(styleInput.prepare(), new ResultSubscriber<PreparedImage>() {
            @Override
            public void onFinished() {
                loadingIndicator.hideLoading();
            }

            @Override
            public void onResult(PreparedImage preparedImage) {
                // The analytics event is marked successful only after the next screen has been
                // started.
                StylesActivity.start(StyleCropActivity.this, preparedImage.imagePath, preparedImage.previewPath, preparedImage.cropInfo, preparedImage.metadata);
                analytics.success();
            }

            @Override
            public void onFailure(Throwable error) {
                analytics.failure(error);
                i.a.a_2.a(error, "Failed to process cropped picture");
            }
        });
    }

    private void setupAspectRatioList() {
        // The controller is not kept in a field. Picking a ratio goes straight into setAspectRatio
        // on the crop view.
        new AspectRatioListController(this, aspectRatioRecyclerView, aspectRatios, imageFiles, new OnAspectRatioSelectedListener() {
            @Override
            public void onAspectRatioSelected(AspectRatio _aspectRatio) {
                setAspectRatio(_aspectRatio);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.style_crop_activity;
    }

    @Override
    protected Uri getSourceUri() {
        return Uri.fromFile(imageFiles.getSourceFile());
    }

    @Override
    protected Uri getDestinationUri() {
        return Uri.fromFile(imageFiles.getCroppedFile());
    }

    @Override
    protected int getMaxWidth() {
        // Together with getMaxHeight, this caps the output at 1920 pixels on each side.
        return 1920;
    }

    @Override
    protected int getMaxHeight() {
        return 1920;
    }

    @Override
    protected List<AspectRatio> getAspectRatios() {
        return aspectRatios;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection comes before super.onCreate, so imageFiles and styleInput are already set if
        // the base class's creation reaches the getters that read them.
        DaggerStyleCropComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        super.onCreate(savedInstanceState);

        // Binding is done after super.onCreate, where the layout from getLayoutId is expected to
        // be in place, and before the bound buttons and list are used below.
        ButterKnife.bind(this);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });

        setupAspectRatioList();

        // Both buttons are registered with the loading controller, so processCroppedImage can
        // block them while the image is prepared.
        loadingIndicator = new LoadingStateController()
                .addDisabledView(cancelButton)
                .addDisabledView(saveButton);

        // Passing the same flag as value and mask turns fullscreen on without changing other
        // window flags.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
