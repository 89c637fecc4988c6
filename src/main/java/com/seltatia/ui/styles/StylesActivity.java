/*
 * Takes an image path from the launch intent, lists the styles, and shows the original image with
 * a styled version drawn above it. Tapping a style runs selectStyle, which either shows a file the
 * store has already processed or subscribes to processing while the progress overlay is up. The
 * callbacks compare their captured style id against selectedStyle, so a late result for an older
 * style changes nothing on screen. Share buttons render a final file from the processed image, the
 * chosen alpha, the watermark colour and the watermark setting; the result stream is cached in
 * pendingProcessing and the file is passed to shareHelper. startSubscription lives from onStart to
 * onStop, and resumeSubscription from onResume to onPause.
 */
package com.seltatia.ui.styles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.h_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.ShareAnalytics;
import com.seltatia.core.CameraResult;
import com.seltatia.core.Errors;
import com.seltatia.data.prefs.Preferences;
import com.seltatia.data.styles.ImageProcessor;
import com.seltatia.data.styles.ProcessedImageStore;
import com.seltatia.data.styles.ShareHelper;
import com.seltatia.data.styles.StylesRepository;
import com.seltatia.injection.Injector;
import com.seltatia.model.style.ShareTarget;
import com.seltatia.model.style.Style;
import com.seltatia.rx.CameraCallback;
import com.seltatia.rx.CameraController;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.utils.apps.PackageUtils;
import com.seltatia.utils.files.PhotoFileStore;
import com.seltatia.utils.network.OverCapacityException;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.recycler.ScrollHelper;
import com.seltatia.widgets.recycler.SpacingItemDecoration;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class StylesActivity extends AppCompatActivity {

    /**
     * Intent extra key, written by launch and read in onCreate. A missing extra gives a null path,
     * and new File(null) throws a NullPointerException.
     */
    private static final String EXTRA_IMAGE_PATH = "image_path";

    @Inject StylesRepository stylesRepository;
    @Inject ProcessedImageStore imageStore;
    @Inject h_2 imageRequests;
    @Inject Preferences userStatus;
    @Inject com.c.a.a.a_2 sessionTracker;

    private ImageProcessor imageProcessor;
    private ShareHelper shareHelper;
    private PhotoFileStore mediaSaver;
    @BindView(R.id.original_image) ImageView originalImage;
    @BindView(R.id.prisma_watermark) ImageView prismaWatermark;
    @BindView(R.id.processed_image) AlphaImageView processedImage;
    @BindView(R.id.alpha_text) TextView alphaText;
    @BindView(R.id.progress_layout) ProcessProgressView progressLayout;
    @BindView(R.id.process_error_layout) View processErrorLayout;
    @BindView(R.id.process_error_title) TextView processErrorTitle;
    @BindView(R.id.process_error_message) TextView processErrorMessage;
    @BindView(R.id.process_retry_button) View processRetryButton;
    @BindView(R.id.share_layout) View shareLayout;
    @BindView(R.id.styles_back_button) View backButton;
    @BindView(R.id.styles_root_view) View rootView;
    @BindView(R.id.styles_list) RecyclerView stylesList;
    private StylesAdapter stylesAdapter;

    /**
     * Carries the subscriptions for style loading, processing and sharing. It is created fresh in
     * onStart and unsubscribed in onStop.
     */
    private CameraController startSubscription;
    /**
     * Rebuilt in each onResume and unsubscribed in onPause.
     */
    private CameraController resumeSubscription;
    private File imageFile;
    /**
     * Null until the first tap. onResume processes this style again, and every result callback
     * compares its id with this one.
     */
    private Style selectedStyle;
    /**
     * Cached stream that produces the share file. It is cleared when a style is selected and when
     * the alpha changes, so the next share renders a new file.
     */
    private i.c_2<File> pendingProcessing;
    /**
     * Set by watermarkColorListener once a processed image has loaded. It stays 0 until then and
     * is passed to imageProcessor unchanged.
     */
    private int watermarkColor;

    /**
     * Opens the screen with no transition on either side, using both FLAG_ACTIVITY_NO_ANIMATION
     * and overridePendingTransition(0, 0).
     */
    public static void launch(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, StylesActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Created in onCreate once rootView is bound. onPause and every alpha change hide it.
     */
    private OverlayController overlayController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.styles_activity);
        Injector.inject(this);
        // The views must be bound before ShareHelper and OverlayController receive rootView and
        // before setupStylesList configures stylesList.
        ButterKnife.bind(this);
        imageProcessor = new ImageProcessor(this);
        shareHelper = new ShareHelper(this, rootView);
        mediaSaver = new PhotoFileStore(this);

        DaggerStylesComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        imageFile = new File(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        // The original image is registered with the store before any style is processed or checked
        // against it.
        imageStore.setOriginal(imageFile);
        imageRequests.a(imageFile).a(true).a().d().a(originalImage);
        setupStylesList();
        // Alpha changes reach alphaListener, which hides the overlay and drops the cached share
        // file.
        processedImage.setAlphaListener(alphaListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v4.app.a_2.b(StylesActivity.this);
            }
        });

        setupShareButtons();
        overlayController = new OverlayController(this, rootView);

        processRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryProcessing();
            }
        });

        // The service is started on every creation of the activity, including recreation after a
        // configuration change.
        StylesLoadAndroidService.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new controller is created on each start because onStop unsubscribed the previous one.
        startSubscription = CameraController.create();
        loadStyles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeSubscription = CameraController.create();
        resumeSubscription.subscribeNext(sessionTracker.a(), new i.c.b_2<Boolean>() {
            @Override
            public void a(Boolean connected) {
                j.a.a_2.a("connected:" + connected);
                // Every row is rebound, so each row works out its enabled state again from the
                // same tracker.
                stylesAdapter.notifyDataSetChanged();
            }
        });

        // Processing for the current style is requested again, for example when onStop
        // unsubscribed startSubscription while a request was still running.
        if (selectedStyle != null) {
            processStyle(selectedStyle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeSubscription.unsubscribe();
        overlayController.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startSubscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadStyles() {
        // Errors are only logged, so the list stays empty or keeps the styles it had before.
        startSubscription.subscribe(
                stylesRepository.getStyles().a(i.a.b.a_2.a()),
                new CameraCallback<List<Style>>() {
                    @Override
                    public void onNext(List<Style> styles) {
                        stylesAdapter.setStyles(styles);
                        j.a.a_2.a("styles loaded");
                    }

                    @Override
                    public void onError(Throwable e) {
                        j.a.a_2.b(e, "failed to load styles");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }

    /**
     * Buttons whose app is not installed are hidden. The two buttons with a null package are
     * always shown.
     */
    private void setupShareButtons() {
        setupShareButton(R.id.share_facebook, ShareTarget.FACEBOOK, "com.facebook.katana");
        setupShareButton(R.id.share_instagram, ShareTarget.INSTAGRAM, "com.instagram.android");
        setupShareButton(R.id.share_line, ShareTarget.LINE, "jp.naver.line.android");
        setupShareButton(R.id.share_wechat, ShareTarget.WECHAT, "com.tencent.mm");
        setupShareButton(R.id.share_weibo, ShareTarget.WEIBO, "com.sina.weibo");
        setupShareButton(R.id.share_others, ShareTarget.OTHERS, null);
        setupShareButton(R.id.download_button, ShareTarget.DOWNLOAD, null);
    }

    private void setupShareButton(int viewId, final ShareTarget shareType, String packageName) {
        View view = findViewById(viewId);
        if (packageName != null && !PackageUtils.isInstalled(this, packageName)) {
            view.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(shareType);
            }
        });
    }

    private LinearLayoutManager layoutManager;

    /**
     * Clearing pendingProcessing makes the next share render the new style instead of reusing the
     * file from the previous one.
     */
    private void selectStyle(int index, Style style) {
        pendingProcessing = null;
        selectedStyle = style;
        processStyle(style);
        // The list scrolls toward the tapped index, using the item size in pixels.
        ScrollHelper.scrollToItem(layoutManager, index, getResources().getDimensionPixelSize(R.dimen.style_item_size));
    }

    private void processStyle(Style style) {
        final String styleId = style.id;
        // A style that has already been processed is shown straight away, with no progress
        // overlay.
        if (imageStore.isProcessed(style)) {
            showProcessedImage(styleId);
        } else {
            showProgress();
            // The request runs on startSubscription, so stopping the activity drops it and
            // onResume starts it again.
            startSubscription.subscribe(
                    imageStore.process(style).a(i.a.b.a_2.a()),
                    new CameraCallback<CameraResult>() {
                        @Override
                        public void onNext(CameraResult cameraResult) {
                            // The captured styleId is passed, not selectedStyle, so if the user
                            // has tapped another style in the meantime, the id check in
                            // showProcessedImage ignores this result.
                            showProcessedImage(styleId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The overlay is hidden on failure as well as on completion, so it
                            // never stays up for the selected style after its request ends.
                            hideProgress(styleId);
                            showError(styleId, e);
                        }

                        @Override
                        public void onCompleted() {
                            hideProgress(styleId);
                        }
                    }
            );
        }
    }

    /**
     * Every result view is cleared before the overlay appears, so no stale image, error or share
     * bar stays underneath it.
     */
    private void showProgress() {
        prismaWatermark.setVisibility(View.GONE);
        processErrorLayout.setVisibility(View.GONE);
        processedImage.setVisibility(View.GONE);
        hideShareLayout();
        progressLayout.show();
    }

    private void hideProgress(String styleId) {
        // A callback for a style that is no longer selected leaves the overlay up for the style
        // that is.
        if (selectedStyle != null && selectedStyle.id.equals(styleId)) {
            progressLayout.hide();
        }
    }

    private void showError(String styleId, Throwable error) {
        if (selectedStyle != null && selectedStyle.id.equals(styleId)) {
            // The over-capacity check runs first, so an error that matches both checks gets the
            // capacity text. Any other error keeps the title and message already in the views.
            if (Errors.hasCause(error, OverCapacityException.class)) {
                processErrorTitle.setText(R.string.over_capacity_title);
                processErrorMessage.setText(R.string.over_capacity_message);
            } else if (Errors.isNetworkError(error)) {
                processErrorTitle.setText(R.string.network_error_title);
                processErrorMessage.setText(R.string.network_error_message);
            }
            processErrorLayout.setVisibility(View.VISIBLE);
        }
        // The error is logged whether or not it is shown.
        j.a.a_2.a(error, "failed to load processed image");
    }

    private void hideError(String styleId) {
        if (selectedStyle != null && selectedStyle.id.equals(styleId)) {
            processErrorLayout.setVisibility(View.GONE);
        }
    }

    private void retryProcessing() {
        // The retry button only becomes visible through showError, which requires a non-null
        // selectedStyle. selectedStyle is never set back to null, so it is set here.
        processStyle(selectedStyle);
    }

    private void showProcessedImage(String styleId) {
        // Each of these calls makes its own id check before touching the views.
        hideProgress(styleId);
        hideError(styleId);

        if (selectedStyle != null && selectedStyle.id.equals(styleId)) {
            overlayController.show();
            File file = imageStore.getProcessedFile(styleId);
            showShareLayout();
            processedImage.setVisibility(View.VISIBLE);
            processedImage.reset();
            // The load is given watermarkColorListener, which later sets the watermarkColor that
            // shareTo uses.
            imageRequests
                    .a(file)
                    .a(true)
                    .a()
                    .c()
                    .a(watermarkColorListener)
                    .a(processedImage);
        }
    }

    private void hideShareLayout() {
        // Only a VISIBLE layout fades out. It ends INVISIBLE, not GONE, so it keeps its space in
        // the layout.
        if (shareLayout.getVisibility() == View.VISIBLE) {
            shareLayout.setAlpha(1f);
            shareLayout.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shareLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void showShareLayout() {
        if (shareLayout.getVisibility() != View.VISIBLE || shareLayout.getAlpha() < 1f) {
            // A running fade-out is cancelled and its INVISIBLE listener removed first. The alpha
            // check also brings back a layout that is only partly faded.
            shareLayout.animate().setListener(null).cancel();
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setAlpha(0f);
            shareLayout.animate().alpha(1f).setListener(null);
        }
    }

    private void setupStylesList() {
        // The list scrolls horizontally and is not reversed.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stylesList.setLayoutManager(layoutManager);
        stylesList.a(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.span_16)));
        stylesList.setHasFixedSize(true);
        stylesAdapter = new StylesAdapter(this, imageStore, sessionTracker, new StylesAdapter.StyleClickListener() {
            @Override
            public void onStyleClick(int index, Style style) {
                selectStyle(index, style);
            }
        });
        stylesList.setAdapter(stylesAdapter);
    }

    private void shareTo(final ShareTarget shareType) {
        // The rendered file is reused until the alpha or the selected style changes.
        if (pendingProcessing == null) {
            // The watermark choice is fixed when the stream is built. Later shares reuse that
            // stream until pendingProcessing is cleared.
            Boolean addWatermark = shouldAddWatermark(shareType);
            pendingProcessing = imageProcessor
                    .process(
                            processedImage.getImageAlpha(),
                            watermarkColor,
                            addWatermark,
                            imageFile,
                            imageStore.getProcessedFile(selectedStyle.id),
                            mediaSaver.outputLocation())
                    .b(new i.c.b_2<File>() {
                        @Override
                        public void a(File file) {
                            // This side step records the saved file with mediaSaver each time the
                            // stream emits.
                            mediaSaver.onFileSaved(file);
                        }
                    })
                    .a(i.a.b.a_2.a());
        }
        // Each tap subscribes to the cached stream again through startSubscription.
        startSubscription.subscribe(
                pendingProcessing,
                new CameraCallback<File>() {
                    @Override
                    public void onNext(File file) {
                        shareHelper.share(shareType, file, selectedStyle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only reported to analytics as an unsuccessful share; no
                        // message is shown to the user.
                        new ShareAnalytics().logShare(false, shareType, selectedStyle.name, e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }

    /**
     * The FACEBOOK target never gets a watermark. Every other target follows the user's watermark
     * setting.
     */
    private Boolean shouldAddWatermark(ShareTarget shareType) {
        if (shareType == ShareTarget.FACEBOOK) {
            return false;
        } else {
            return userStatus.isWatermarkEnabled();
        }
    }

    private AlphaImageView.AlphaListener alphaListener = new AlphaImageView.AlphaListener() {
        @Override
        public void onAlphaChanged(float alpha) {
            // Any change to the alpha hides the overlay and drops the cached file, so the next
            // share uses the new alpha.
            overlayController.hide();
            pendingProcessing = null;
            if (processedImage.getVisibility() == View.VISIBLE) {
                alphaText.setVisibility(View.VISIBLE);
                // The value is truncated, not rounded: an alpha of 0.756 gives (int) 75.6 = 75,
                // shown as "75%".
                alphaText.setText(Integer.toString((int) (alpha * 100)) + "%");
            }
        }

        @Override
        public void onAlphaChangeEnd() {
            alphaText.setVisibility(View.GONE);
        }
    };

    /**
     * Runs once the processed image's colour is resolved. The watermark view is only ever shown
     * here, never hidden.
     */
    private WatermarkColorListener watermarkColorListener = new WatermarkColorListener(this, new WatermarkColorListener.Callback() {
        @Override
        public void onColorResolved(int color) {
            watermarkColor = color;
            prismaWatermark.setBackgroundColor(watermarkColor);
            if (userStatus.isWatermarkEnabled()) {
                prismaWatermark.setVisibility(View.VISIBLE);
            }
        }
    });
}
