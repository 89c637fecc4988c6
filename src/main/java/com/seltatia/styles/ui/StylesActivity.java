/*
 * Shows the user's original photo beside a list of styles and displays the styled result, with an
 * alpha-blending gesture, segmentation mask modes, an optional watermark and sharing. onCreate
 * reads the low- and high-quality image sizes from the intent, wires the list, the buttons and the
 * gesture view, and makes sure one headless StyleProcessingFragment exists under a fixed tag.
 * Picking a style cross-fades the original, then loadStyle subscribes to the fragment's processing
 * and showWatermarkedImage puts the scaled bitmap on screen. The style selected in stylesAdapter
 * drives blending, segmentation and watermark decisions. tempFile is cleared whenever the visible
 * output changes, so the next share writes a fresh file. High-quality mode is opened only through
 * checkPurchase, which runs one of two callbacks depending on the subscription status.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.d.d.a.r;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.mystyles.MyStylesTracker;
import com.seltatia.analytics.styles.DragTracker;
import com.seltatia.analytics.styles.MaskMode;
import com.seltatia.analytics.styles.SegmentationBackgroundEvent;
import com.seltatia.analytics.styles.SegmentationForegroundEvent;
import com.seltatia.analytics.styles.StylesCountEvent;
import com.seltatia.analytics.styles.StylesOpenedEvent;
import com.seltatia.crop2.StyleCropActivity;
import com.seltatia.data.api.OverCapacityException;
import com.seltatia.data.storage.ImageStorage;
import com.seltatia.di.Injector;
import com.seltatia.errors.ErrorUtils;
import com.seltatia.feed.newpost.FeedNewPostActivity;
import com.seltatia.preferences.StylePreferences;
import com.seltatia.processing.settings.ProcessingSettings;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.store.ui.StoreActivity;
import com.seltatia.styles.StyleAvailabilityChecker;
import com.seltatia.styles.StyleSource;
import com.seltatia.styles.StyleStore;
import com.seltatia.styles.model.Style;
import com.seltatia.subscription.PurchaseManager;
import com.seltatia.subscription.PurchaseStatus;
import com.seltatia.subscription.SubscriptionHelper;
import com.seltatia.subscription.SubscriptionRepository;
import com.seltatia.subscription.ui.PurchaseDialogFragment;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.hints.HintHelper;
import com.seltatia.widgets.hints.HintPopup;
import com.seltatia.widgets.recyclerview.HorizontalSpaceDecoration;
import com.seltatia.widgets.recyclerview.RecyclerScroller;
import com.seltatia.widgets.recyclerview.SpacingItemDecoration;
import com.seltatia.widgets.transformations.BlurTransformation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StylesActivity extends BaseActivity {

  /**
   * Name of the folder passed to imageStorage.createFile when shareImage needs a new output file.
   */
  private static String folderName = "PhotoStyles";

  @BindView(R.id.root_view)
  ViewGroup rootView;
  @BindView(R.id.original_image)
  ImageView originalImage;
  @BindView(R.id.processed_image)
  AlphaImageView processedImage;
  @BindView(R.id.photoshop_current_style)
  TextView alphaText;
  @BindView(R.id.styles_list)
  RecyclerView stylesList;
  @BindView(R.id.error_layout)
  View processErrorLayout;
  @BindView(R.id.error_title)
  TextView processErrorTitle;
  @BindView(R.id.error_body)
  TextView processErrorMessage;
  @BindView(R.id.retry_process_button)
  View processRetryButton;
  @BindView(R.id.back_button)
  View backButton;
  @BindView(R.id.lq_mode)
  Button lqModeButton;
  @BindView(R.id.hq_mode)
  Button hqModeButton;
  @BindView(R.id.progress_layout)
  ProcessProgressView progressLayout;
  @BindView(R.id.share_prisma_button)
  View sharePrismaButton;
  @BindView(R.id.style_drag_layout)
  View styleDragLayout;
  @BindView(R.id.remove_style_area)
  ImageView removeStyleArea;
  @BindView(R.id.blurred_image)
  ImageView bluredImage;
  @BindView(R.id.prisma_watermark)
  ImageView prismaWatermark;
  @BindView(R.id.style_gesture_view)
  StyleGestureView styleGestureView;
  @BindView(R.id.segmentation_button)
  ImageButton segmentationButton;
  @BindView(R.id.store_button)
  View storeButton;
  @BindView(R.id.crop_image)
  View cropImage;
  /**
   * Built in setupStylesList with an orientation that follows the screen, and reused by
   * selectStyle to scroll the chosen item into place.
   */
  private LinearLayoutManager layoutManager;
  @BindView(R.id.tooltip_top_arrow)
  View tooltipTopArrow;
  @BindView(R.id.tooltip_text_subscription)
  TextView tooltipTextSubscription;
  /**
   * Whichever hint popup was shown last: the store hint, the segmentation tooltip or the blending
   * hint. It stays null when none was shown, which setViewsEnabled tolerates by skipping null
   * views.
   */
  private View hintView;

  private StylesAdapter stylesAdapter;
  StylePreferences stylePreferences;
  StyleSource styleSource;
  StyleAvailabilityChecker availabilityChecker;
  com.b.a.a.a_2 networkProvider;

  com.bumptech.glide.i_2 glideManager;
  private StyleStore styleStore;
  private ImageStorage imageStorage;
  private HintHelper hintHelper;
  PurchaseManager purchaseManager;
  SubscriptionRepository subscriptionRepository;
  SubscriptionHelper subscriptionHelper;
  /**
   * Low- and high-quality sizes come from the intent extras and default to 0 when missing.
   * currentWidth and currentHeight hold whichever pair setImageSize received last, and loadImages
   * reads them to choose padding.
   */
  private int lqWidth;
  private int lqHeight;
  private int currentWidth;
  private int currentHeight;
  private int hqHeight;
  private int hqWidth;

  /**
   * Output file of the last share. Null means the next share creates a new file. Every alpha
   * change, style change and quality switch resets it, so a stale file is never shared for a
   * changed image.
   */
  private File tempFile;
  private StyleProcessingFragment styleProcessingFragment;

  /**
   * Stops a second purchase dialog from stacking on the first. Both the purchased and the
   * cancelled callbacks clear it again.
   */
  boolean purchaseDialogShown = false;

  /**
   * Packs the two size pairs as the extras that onCreate reads back under the same keys. The zero
   * transition overrides, together with FLAG_ACTIVITY_NO_ANIMATION, suppress the opening
   * animation.
   */
  public static void start(Activity activity, int lqWidth, int lqHeight, int hqWidth, int hqHeight) {
    Intent intent = new Intent(activity, StylesActivity.class)
        .putExtra("image_width", lqWidth)
        .putExtra("image_height", lqHeight)
        .putExtra("hq_image_width", hqWidth)
        .putExtra("hq_image_height", hqHeight)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.styles_activity);
    Injector.inject(this);
    ButterKnife.a(this);
    DaggerStylesComponent.builder()
        .appComponent(PrismaApplication.getComponent(this))
        .build()
        .inject(this);
    // Created only after injection, because these helpers are used by the setup calls that follow.
    styleStore = new StyleStore(this);
    imageStorage = new ImageStorage(this);
    hintHelper = new HintHelper(this);

    Intent intent = getIntent();
    lqWidth = intent.getIntExtra("image_width", 0);
    lqHeight = intent.getIntExtra("image_height", 0);
    hqWidth = intent.getIntExtra("hq_image_width", 0);
    hqHeight = intent.getIntExtra("hq_image_height", 0);
    // Passing true makes loadImages also load the original and blurred images. It starts in low
    // quality, matching selectLqMode below.
    setImageSize(lqWidth, lqHeight, true);
    setupStylesList(isLandscape());

    styleGestureView.setListener(gestureListener);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        android.support.v4.b.a_2.b(StylesActivity.this);
      }
    });

    processRetryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        retryProcessing();
      }
    });

    sharePrismaButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        shareImage();
      }
    });
    // Kept invisible until showProcessedBitmap has a result to share.
    sharePrismaButton.setVisibility(View.INVISIBLE);

    cropImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openCrop();
      }
    });


    segmentationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onSegmentationClick();
      }
    });

    StylesLoadAndroidService.start(this);
    setupStoreButton();
    new StylesOpenedEvent(isLandscape()).track();
    // The fragment is looked up by tag first so a recreated activity reuses the existing instance
    // instead of adding a second one. onPause removes it only when the activity is finishing.
    FragmentManager fragmentManager =  getFragmentManager();
    styleProcessingFragment = (StyleProcessingFragment) fragmentManager.findFragmentByTag("style_processing_fragment");
    if (styleProcessingFragment == null) {
      styleProcessingFragment = new StyleProcessingFragment();
      fragmentManager.beginTransaction().add(styleProcessingFragment, "style_processing_fragment").commit();
    }
    // Every creation resets the processing level to NORMAL, whatever the previous session used.
    selectLqMode();

    // Billing work runs only when the Play services check returns 0. Otherwise the quality buttons
    // get no click listeners at all.
    if (isGooglePlayAvailable(this)) {
      setupListeners();
      // On PURCHASED the tooltip is set up again. On NOTPURCHASED the stored purchases are
      // queried, and any unconsumed ones are saved and the status re-checked.
      checkPurchase(new h.c.a_2() {
        @Override
        public void a() {
          setupTooltip();
        }
      }, new h.c.a_2() {
        @Override
        public void a() {
          subscriptionRepository.queryPurchases()
            .b(h.g.a_2.c())
            .c(new h.c.b_2<com.android.billingclient.api.g_2.a_2>() {
              @Override
              public void a(com.android.billingclient.api.g_2.a_2 result) {
                List<com.android.billingclient.api.g_2> purchases =
                    subscriptionRepository.findUnconsumed(result.a(), StylesActivity.this);
                if (!purchases.isEmpty()) {
                  for (com.android.billingclient.api.g_2 p:purchases) {
                    // A failed save is logged and the loop continues with the next purchase, so
                    // one bad record does not block the others.
                    try {
                      purchaseManager.savePurchase(p);
                    } catch (IOException e) {
                      i.a.a_2.b(e);
                    }
                  }

                  // Runs once after all saves, and only when at least one unconsumed purchase was
                  // found.
                  purchaseManager.checkStatus(true);
                }
              }
            });
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Reloads the original and blurred images with the stored current size, with isCreation set to
    // true.
    loadImages(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Removing the fragment only when finishing lets it survive a configuration change, where the
    // lookup in onCreate finds it again.
    if (isFinishing()) {
      getFragmentManager().beginTransaction().remove(styleProcessingFragment).commit();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each reported connectivity change refreshes which styles the adapter shows as available.
    ConnectivityObserver.observe(networkProvider.a(), new h.c.b_2<Boolean>() {
      @Override
      public void a(Boolean connected) {
        i.a.a_2.a("connected:" + connected);

        stylesAdapter.refreshAvailability();
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Re-reads the style list from styleSource on every start, not just the first.
    loadStyles();
  }

  /**
   * Created by a field initializer, so it already exists when onCreate hands it to
   * styleGestureView.
   */
  private GestureListener gestureListener = new GestureListener() {
    @Override
    public void onAlphaChange(float delta) {
      // Any alpha change makes an earlier share file stale.
      tempFile = null;
      if (processedImage.getVisibility() == View.VISIBLE && supportsBlending()) {
        float newAlpha = processedImage.changeAlpha(delta);
        alphaText.setVisibility(View.VISIBLE);
        // Alpha runs from 0 to 255 and is shown as a whole percent. For example, 191 × 100 / 255 =
        // 74.9, which the int cast truncates to 74%.
        alphaText.setText(Integer.toString((int)(newAlpha * 100 / 255)) + "%");
      }
    }

    @Override
    public void onGestureEnd() {
      alphaText.setVisibility(View.GONE);

      hqModeButton.setVisibility(View.VISIBLE);
      lqModeButton.setVisibility(View.VISIBLE);
      tooltipTextSubscription.setVisibility(View.GONE);
      tooltipTopArrow.setVisibility(View.GONE);
      setControlsEnabled(true);
    }

    @Override
    public void onGestureStart() {
      // Disables the list and buttons while a gesture runs, so a drag over them does not also
      // trigger them.
      setControlsEnabled(false);
      hqModeButton.setVisibility(View.GONE);
      lqModeButton.setVisibility(View.GONE);
      tooltipTextSubscription.setVisibility(View.GONE);
      tooltipTopArrow.setVisibility(View.GONE);
    }

    @Override
    public void onTap() {
      processedImage.handleTap();
    }
  };

  private void setupListeners() {
    setupLqButton();
    setupHqButton();

    setupTooltip();
  }

  /**
   * Records the size later used by loadImages to decide padding, then reloads the images.
   */
  private void setImageSize(int width, int height, boolean isCreation) {
    currentWidth = width;
    currentHeight = height;
    loadImages(isCreation);
  }

  /**
   * Order: invalidate the share file, start processing, scroll the list, then bind the style.
   */
  private void selectStyle(int position, Style style) {
    tempFile = null;
    loadStyle(style);
    RecyclerScroller.scroll(stylesList, layoutManager, position, getResources().getDimensionPixelSize(R.dimen.style_item_size));
    bindStyle(style);
  }

  /**
   * When the selected style has a watermark, the two layout fractions are set to 0.25 and 0.25
   * divided by the watermark's intrinsic width-to-height ratio. For example, a 200×50 drawable
   * gives a ratio of 4 and a second fraction of 0.0625, which keeps its aspect.
   */
  private void showWatermarkedImage(Bitmap bitmap) {
    hideProcessing();
    hideProcessError();

    // Relies on the adapter having a selected style. The result is dereferenced without a null
    // check.
    Style style = stylesAdapter.getSelectedStyle();
    if (style.hasWatermark()) {
      Drawable watermark = styleProcessingFragment.getWatermark(style);
      PercentFrameLayout.a_2 layoutParams = (PercentFrameLayout.a_2) prismaWatermark.getLayoutParams();
      float ratio = (float) watermark.getIntrinsicWidth() / watermark.getIntrinsicHeight();
      layoutParams.a().a = 0.25f;
      layoutParams.a().b = 0.25f / ratio;
      prismaWatermark.setImageDrawable(watermark);
      prismaWatermark.setVisibility(View.VISIBLE);
    } else {
      prismaWatermark.setImageDrawable(null);
      prismaWatermark.setVisibility(View.GONE);
    }

    showProcessedBitmap(bitmap);
  }

  private void dimButton(Button button) {
    button.setAlpha(0.7f);
  }

  /**
   * A null style is ignored and leaves the current view as it is. Otherwise the helper is reset
   * before the progress view is shown and the new processing subscription starts.
   */
  private void loadStyle(Style style) {
    if (style != null) {
      processingHelper.reset();
      showProcessingView();
      processingHelper.subscribe(styleProcessingFragment.processStyle(style), new ResultSubscriber<Bitmap>(){
        @Override
        public void onStart() {
          hideProcessing();
        }

        // A successful result also hides the high-quality tooltip, which showProcessingView had
        // hidden as well.
        @Override
        public void onSuccess(Bitmap bitmap) {
          showWatermarkedImage(bitmap);
          tooltipTopArrow.setVisibility(View.GONE);
          tooltipTextSubscription.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
          showError(e);
        }
      });
    }
  }

  /**
   * Runs onActive only for PURCHASED and onInactive only for NOTPURCHASED. Any other status, or an
   * error, runs neither callback; errors are only logged.
   */
  private void checkPurchase(final h.c.a_2 onActive, final h.c.a_2 onInactive) {
    h.d_2<PurchaseStatus> subscription = purchaseManager.checkStatus(true)
      .b(h.g.a_2.c())
      .a(h.a.b.a_2.a());

    processingHelper.subscribe(subscription, new ResultSubscriber<PurchaseStatus>() {
      @Override
      public void onStart() { }

      @Override
      public void onSuccess(PurchaseStatus status) {
        i.a.a_2.b("status: %s", status.toString());
        switch (status.getStatus()) {
          case PURCHASED:
            onActive.a();
            break;
          case NOTPURCHASED:
            onInactive.a();
            break;
        }
      }

      @Override
      public void onError(Throwable error) {
        i.a.a_2.b(error);
      }
    });
  }

  /**
   * Only over-capacity and network errors change the title and message. Any other error shows the
   * layout with whatever texts it already held.
   */
  private void showError(Throwable e) {
    if (ErrorUtils.isOfType(e, OverCapacityException.class)) {
      processErrorTitle.setText(R.string.over_capacity_title);
      processErrorMessage.setText(R.string.over_capacity_message);
    } else if (ErrorUtils.isNetworkError(e)) {
      processErrorTitle.setText(R.string.network_error_title);
      processErrorMessage.setText(R.string.network_error_message);
    }

    processErrorLayout.setVisibility(View.VISIBLE);
    i.a.a_2.a(e, "failed to load processed image");
  }

  /**
   * Posted to the UI thread so it can be called from the callbacks of the chain in setupTooltip as
   * well as from ordinary UI code.
   */
  private void setTooltipEnabled(final boolean enabled) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        setViewsEnabled(enabled, tooltipTextSubscription, tooltipTopArrow);
      }
    });
  }

  /**
   * The tooltip text opens the purchase dialog and starts disabled.
   */
  private void setupTooltip() {

    tooltipTextSubscription.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openPurchaseDialog();
      }
    });

    setTooltipEnabled(false);

    // Shown only while the hq_hint key has not been marked. The chain's first callback enables the
    // tooltip; the second marks hq_hint shown and disables it, so the hint is offered only until
    // then.
    if (hintHelper.shouldShow("hq_hint")) {
      tooltipTextSubscription.setVisibility(View.VISIBLE);
      tooltipTopArrow.setVisibility(View.VISIBLE);

      h.d_2.d()
        .b(0L, TimeUnit.SECONDS)
        .a(new h.c.a_2() {
          @Override
          public void a() {
            setTooltipEnabled(true);
          }
        })
        .b(3L, TimeUnit.SECONDS)
        .a(new h.c.a_2() {
          @Override
          public void a() {
            hintHelper.markShown("hq_hint");
            setTooltipEnabled(false);
          }
        })
        .b(h.g.a_2.b())
        .a(h.a.b.a_2.a())
        .h();
    }
  }

  /**
   * The mask is scaled to the image view before it is set, and the segmentation icon is updated to
   * the mask mode afterwards.
   */
  private void showSegmentedImage(Bitmap segmentedBitmap) {
    processedImage.setVisibility(View.VISIBLE);
    processedImage.reset();

    Bitmap newSegmentedImage = scaleToView(segmentedBitmap);
    processedImage.setMask(newSegmentedImage);

    updateSegmentationIcon();
  }

  private void restoreButton(Button button) {
    button.setAlpha(1f);
  }

  private void bindStyle(Style style) {
    new StyleAdapterBinder(this, glideManager).bind(style);
  }

  /**
   * Landscape uses a vertical list with HorizontalSpaceDecoration; portrait uses a horizontal list
   * with SpacingItemDecoration. Both use the span_16 margin.
   */
  private void setupStylesList(final boolean isLandscape) {
    layoutManager = new LinearLayoutManager(this, isLandscape ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
    stylesList.setLayoutManager(layoutManager);

    int styleItemsMargin = getResources().getDimensionPixelSize(R.dimen.span_16);
    stylesList.a(isLandscape ? new HorizontalSpaceDecoration(styleItemsMargin) : new SpacingItemDecoration(styleItemsMargin));
    stylesList.setHasFixedSize(true);

    // Removals and moves are applied to both the adapter and styleSource with the same positions,
    // so the two lists must stay index-aligned. Only premium styles can be dragged.
    new StyleDragController(stylesList, removeStyleArea, new StyleDragController.Callback() {
      @Override
      public void onDragStarted() {
        styleDragLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onItemRemoved(int portion) {
        new MyStylesTracker(MyStylesTracker.Source.TRASH_BIN).track();
        stylesAdapter.removeItem(portion);
        styleSource.removeStyle(portion);
      }

      @Override
      public void onItemMoved(int fromPosition, int toPosition) {
        stylesAdapter.moveItem(fromPosition, toPosition);
        styleSource.moveStyle(fromPosition, toPosition);
      }

      @Override
      public void onDragEnded(StyleDragController.DragEndResult result) {
        new DragTracker().track(result);
        styleDragLayout.setVisibility(View.GONE);
      }

      @Override
      public boolean canDrag(int position) {
        return stylesAdapter.styles.get(position).isPremium();
      }
    });

    // Selecting a style cross-fades the original image first and runs selectStyle from the
    // transition's Runnable.
    stylesAdapter = new StylesAdapter(this, availabilityChecker, networkProvider, stylePreferences,
      new StylesAdapter.OnStyleSelectedListener() {
        @Override
        public void onStyleSelected(final int position, final Style style) {
          viewTransitions.crossFade(originalImage, new Runnable() {
            @Override
            public void run() {
              selectStyle(position, style);
            }
          });
        }
      });

    stylesList.setAdapter(stylesAdapter);
  }

  /**
   * Disabling also animates alpha to 0, so disabled views fade out rather than just dimming. Null
   * entries, such as an unset hintView, are skipped.
   */
  private static void setViewsEnabled(boolean enabled, View... views) {
    for (final View view : views) {
      if (view != null) {
        view.setEnabled(enabled);
        view.animate().alpha(enabled ? 1f : 0f).start();
      }
    }
  }


  /**
   * When scaling produces a new bitmap, the input is recycled, so callers must use only the
   * returned bitmap. If the input comes back unchanged, it is returned as is.
   */
  private Bitmap scaleToView(Bitmap bitmap) {
    Bitmap newBitmap = r.a(bitmap,
        new com.bumptech.glide.d.b.a.f_2(0), originalImage.getWidth(), originalImage.getHeight());

    if (bitmap != newBitmap) {
      bitmap.recycle();
      bitmap = newBitmap;
    }
    return bitmap;
  }

  /**
   * Low quality needs no purchase check. It switches the level, drops the share file, restores the
   * low-quality size and reprocesses the selected style.
   */
  private void setupLqButton() {
    lqModeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectLqMode();
        tempFile = null;
        setImageSize(lqWidth, lqHeight, false);
        loadStyle(stylesAdapter.getSelectedStyle());
      }
    });
  }

  /**
   * Also fades the current hint popup and the subscription tooltip.
   */
  private void setControlsEnabled(final boolean enabled) {
    setViewsEnabled(enabled, stylesList, cropImage, storeButton, segmentationButton, sharePrismaButton, hintView);
    setTooltipEnabled(enabled);
  }

  /**
   * Checks the purchase on every tap. A subscriber gets the high-resolution level and size, and
   * the hq_hint is marked shown. Otherwise the mode falls back to low quality and the purchase
   * dialog opens.
   */
  private void setupHqButton() {
    hqModeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkPurchase(new h.c.a_2() {
          @Override
          public void a() {
            selectHqMode();
            setTooltipEnabled(false);
            hintHelper.markShown("hq_hint");

            tempFile = null;
            setImageSize(hqWidth, hqHeight, false);
            loadStyle(stylesAdapter.getSelectedStyle());
          }
        }, new h.c.a_2() {
          @Override
          public void a() {
            selectLqMode();
            openPurchaseDialog();
          }
        });
      }
    });
  }

  /**
   * When the style does not support segmentation, any mask from a previous style is cleared so it
   * is not applied to the new result. The blending and segmentation hints are offered after the
   * bitmap is shown.
   */
  private void showProcessedBitmap(Bitmap bitmap) {
    sharePrismaButton.setVisibility(View.VISIBLE);
    hqModeButton.setVisibility(View.VISIBLE);
    lqModeButton.setVisibility(View.VISIBLE);
    if (supportsSegmentation()) {
      segmentationButton.setVisibility(View.VISIBLE);
    } else {
      processedImage.clearMask();
      segmentationButton.setVisibility(View.GONE);
    }

    processedImage.setVisibility(View.VISIBLE);
    processedImage.reset();

    Bitmap newProcessedBitmap = scaleToView(bitmap);
    processedImage.setBitmap(newProcessedBitmap);

    showBlendingHint();
    showSegmentationTooltip();
  }

  /**
   * Wide images (width ≥ height) in portrait get bottom padding; tall images (height ≥ width) in
   * landscape get right padding. For example, a 1000×1000 image matches the first branch in
   * portrait and the second in landscape. Other combinations leave the padding unchanged.
   */
  private void loadImages(boolean isCreation) {
    i.a.a_2.a("init image:" + currentWidth + "X" + currentHeight);

    boolean isLandscapeOrientation = isLandscape();
    if (currentWidth >= currentHeight && !isLandscapeOrientation) {
      int bottomPadding = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
      originalImage.setPadding(0, 0, 0, bottomPadding);
      processedImage.setPadding(0, 0, 0, bottomPadding);
    } else if (currentHeight >= currentWidth && isLandscapeOrientation) {
      int bottomPadding = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
      originalImage.setPadding(0, 0, bottomPadding, 0);
      processedImage.setPadding(0, 0, bottomPadding, 0);
    }

    // Both images load only on creation: the plain original into originalImage and a
    // BlurTransformation(30, 6) copy into bluredImage.
    if (isCreation) {
      glideManager.a(stylePreferences.getOriginalImage())
          .a(true)
          .a(com.bumptech.glide.d.b.b_2.NONE)
          .a(originalImage);

      glideManager.a(stylePreferences.getOriginalImage())
          .a(new com.bumptech.glide.d.g_2[]{new BlurTransformation(this, 30, 6)})
          .a(true)
          .a(com.bumptech.glide.d.b.b_2.NONE)
          .a(bluredImage);
    }
  }

  /**
   * Purchase returns to high-quality mode and cancel to low-quality mode; both clear the guard
   * flag.
   */
  private void openPurchaseDialog() {
    if (!purchaseDialogShown) {
      purchaseDialogShown = true;
      PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance();
      dialog.setOnPurchased(new h.c.a_2() {
        @Override
        public void a() {
          selectHqMode();
          purchaseDialogShown = false;
        }
      });
      dialog.setOnCancelled(new h.c.a_2() {
        @Override
        public void a() {
          selectLqMode();
          purchaseDialogShown = false;
        }
      });
      dialog.a(1, android.R.style.Theme_Holo_DialogWhenLarge);
      dialog.a(getSupportFragmentManager(), "purchase");
    }
  }

  /**
   * The level is stored in stylePreferences. The dimmed button, at alpha 0.7, marks the active
   * mode and the other button is restored to full opacity.
   */
  private void selectLqMode() {
    stylePreferences.setLevel(ProcessingSettings.Level.NORMAL);
    dimButton(lqModeButton);
    restoreButton(hqModeButton);
  }

  private void selectHqMode() {
    stylePreferences.setLevel(ProcessingSettings.Level.HIGH_RES);
    dimButton(hqModeButton);
    restoreButton(lqModeButton);
  }

  private boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Hands the current list to the adapter and reports its size as a StylesCountEvent.
   */
  private void loadStyles() {
    StylesCountEvent event = new StylesCountEvent();
    List<Style> styles = styleSource.getStyles();
    stylesAdapter.setStyles(styles);
    event.setCount(styles.size());
    event.track();
  }

  /**
   * Hides the result, its watermark, the error view and the quality controls, and disables the
   * action views while processing runs. The tooltip views disabled here are not re-enabled by
   * hideProcessing.
   */
  private void showProcessingView() {
    prismaWatermark.setVisibility(View.GONE);
    processErrorLayout.setVisibility(View.GONE);
    processedImage.setVisibility(View.GONE);
    hqModeButton.setVisibility(View.GONE);
    lqModeButton.setVisibility(View.GONE);
    tooltipTopArrow.setVisibility(View.GONE);
    tooltipTextSubscription.setVisibility(View.GONE);
    setViewsEnabled(false, storeButton, segmentationButton, cropImage, sharePrismaButton, hintView, tooltipTopArrow, tooltipTextSubscription);
    progressLayout.show();
  }

  private void hideProcessing() {
    setViewsEnabled(true, storeButton, segmentationButton, cropImage, sharePrismaButton, hintView);
    progressLayout.hide();
  }

  private void hideProcessError() {
    processErrorLayout.setVisibility(View.GONE);
  }

  private void retryProcessing() {
    loadStyle(stylesAdapter.getSelectedStyle());
  }

  /**
   * Mask modes 0, 1 and 2 map to the off, background and foreground icons. Any other value leaves
   * the icon unchanged.
   */
  private void updateSegmentationIcon() {
    switch (processedImage.getMaskMode()) {
      case 0:
        segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_off));
        break;
      case 1:
        segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_background));
        break;
      case 2:
        segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_foreground));
        break;
    }
  }

  /**
   * The existing tempFile is reused until something invalidates it, so repeated shares of an
   * unchanged image write to the same file. The result is saved with the current alpha, the
   * original image and the style parameters, stored via imageStorage, and then opened in
   * FeedNewPostActivity with the selected style's id.
   */
  private void shareImage() {
    if(tempFile == null) {
      tempFile = imageStorage.createFile(folderName);
    }

    Style curStyle = stylesAdapter.getSelectedStyle();

    // Tracking runs before saving starts, so the event is sent even if saving later fails.
    trackSegmentationForeground();

    h.d_2<File> observable = styleStore.saveStyledImage(processedImage.getImageAlpha(), stylePreferences.getOriginalImage(),
        processedImage.getBitmap(), tempFile, styleProcessingFragment.getStyleParams(curStyle))
        .b(new h.c.b_2<File>() {
          @Override public void a(File tempFile) {
            imageStorage.saveFile(tempFile);
          }
        }).a(h.a.b.a_2.a());

    shareHelper.subscribe(observable, new ResultSubscriber<File>() {
      @Override public void onStart() {

      }

      @Override public void onSuccess(File file) {
        FeedNewPostActivity.start(StylesActivity.this, file, stylesAdapter.getSelectedStyle().id);
      }

      @Override
      public void onError(Throwable error) {
        i.a.a_2.a(error, "failed to share");
      }
    });
  }

  public boolean isGooglePlayAvailable(Context context) {
    return com.google.android.gms.common.c_2.a().a(context) == 0;
  }

  private void setupStoreButton() {
    storeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openStore();
      }
    });
    if (hintHelper.shouldShow("open_store_button")) {
      hintView = HintPopup.create(this, getString(R.string.store_get_more_styles), storeButton, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openStore();
        }
      });
      hintHelper.show(rootView, hintView, "open_store_button");
    }
  }

  private void openStore() {
    hintHelper.hide("open_store_button");
    hintHelper.markShown("open_store_button");

    StoreActivity.start(this);
  }

  /**
   * Marks the segmentation hint shown and tracks the click first. If a mask already exists, it
   * only cycles the mode and updates the icon; otherwise it computes the segmentation through the
   * fragment.
   */
  private void onSegmentationClick() {
    hintHelper.hide("segmentation_button");
    hintHelper.markShown("segmentation_button");
    trackSegmentationBackground();

    if (processedImage.hasMask()) {
      processedImage.switchMaskMode();
      updateSegmentationIcon();
    } else {
      showProcessingView();
      processingHelper.subscribe(styleProcessingFragment.processSegmentation(), new ResultSubscriber<Bitmap>(){
        @Override
        public void onStart() {
          hideProcessing();
        }

        @Override
        public void onSuccess(Bitmap result) {
          showSegmentedImage(result);
        }

        @Override
        public void onError(Throwable e) {
          i.a.a_2.a(e, "error when doing segmentation");
        }
      });
    }
  }

  /**
   * Reads the mode as it is before any switch: 0 is reported as BACKGROUND, 1 as FOREGROUND, and
   * anything else as NONE.
   */
  private void trackSegmentationBackground() {
    MaskMode maskMode = MaskMode.NONE;
    switch (processedImage.getMaskMode()) {
      case 0:
        maskMode = MaskMode.BACKGROUND;
        break;
      case 1:
        maskMode = MaskMode.FOREGROUND;
        break;
    }

    new SegmentationBackgroundEvent(maskMode).track();
  }

  /**
   * Maps mode 1 to BACKGROUND and 2 to FOREGROUND, matching the icons in updateSegmentationIcon.
   * Mode 0 and any other value report NONE.
   */
  private void trackSegmentationForeground() {
    MaskMode maskMode = MaskMode.NONE;
    switch (processedImage.getMaskMode()) {
      case 1:
        maskMode = MaskMode.BACKGROUND;
        break;
      case 2:
        maskMode = MaskMode.FOREGROUND;
        break;
    }

    new SegmentationForegroundEvent(maskMode).track();
  }

  /**
   * Hides the store hint first because hintView is about to be replaced by the segmentation
   * tooltip.
   */
  private void showSegmentationTooltip() {
    if(supportsSegmentation()) {
      hintHelper.hide("open_store_button");

      if (hintHelper.shouldShow("segmentation_button")) {
        hintView = HintPopup.create(this, getString(R.string.segmentation_button_tooltip), segmentationButton, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onSegmentationClick();
          }
        });
        hintHelper.show(rootView, hintView, "segmentation_button");
      }
    }
  }

  private void openCrop() {
    StyleCropActivity.start(this);
  }

  /**
   * Replaces the store hint with the blending hint. Its OK button marks the hint shown and then
   * offers the segmentation tooltip, so the two hints appear one after another.
   */
  private void showBlendingHint() {
    if (supportsBlending()) {
      hintHelper.hide("open_store_button");

      if (hintHelper.shouldShow("blending_hint")) {
        BlendingHintView blendingHintView = new BlendingHintView(this);
        blendingHintView.setOkButtonListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            hintHelper.hide("blending_hint");
            hintHelper.markShown("blending_hint");

            showSegmentationTooltip();
          }
        });
        hintView = blendingHintView;
        hintHelper.show(rootView, hintView, "blending_hint");
      }
    }
  }

  private boolean supportsBlending() {
    return stylesAdapter.getSelectedStyle().supportsBlending();
  }

  /**
   * Requires both the selected style's support and the fragment reporting segmentation as
   * available.
   */
  private boolean supportsSegmentation() {
    return stylesAdapter.getSelectedStyle().supportsSegmentation() && styleProcessingFragment.isSegmentationAvailable();
  }
}
