/*
 * Static setters that each write one dependency straight into a package-visible field of a
 * ProcessingActivity. None of them checks for null or enforces an order, and calling one again
 * just overwrites the field. Each method is matched to its dependency by parameter type. Identify
 * a method by the field it assigns, because the method names do not follow the field names.
 */
package com.seltatia.styles.ui;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.renrevo.imageloader.ImageLoader;
import com.renrevo.styletransfer.FaceChecker;
import com.seltatia.adjustment.segmentation.ImageEditor;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.styles.imageloader.ImageBlender;
import com.seltatia.styles.imageloader.PictureProcessor;
import com.seltatia.styles.imageloader.ShareManager;
import com.seltatia.styles.imageloader.StyleLoadState;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;
import com.seltatia.timing.Stopwatch;
import com.seltatia.widgets.tooltip.TooltipManager;

import dagger.MembersInjector;

public final class ProcessingActivity_MembersInjector {

  public static void injectNeuralEngine(ProcessingActivity instance,
      StyleItemFactory styleViewModelFactory) {
    // The first two methods take factories of different types, StyleItemFactory and
    // LibraryAdapterFactory, which fill styleViewModelFactory and stylesLibraryViewModelFactory
    // respectively.
    instance.styleViewModelFactory = styleViewModelFactory;
  }

  public static void injectProcessingTracker(ProcessingActivity instance,
      LibraryAdapterFactory stylesLibraryViewModelFactory) {
    instance.stylesLibraryViewModelFactory = stylesLibraryViewModelFactory;
  }

  /**
   * Takes the ImageLoader from com.renrevo.imageloader. The class with the same name in
   * com.seltatia.styles.imageloader is a separate type, injected by injectStyleSettings.
   */
  public static void injectImageLoader(ProcessingActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTooltipManager(ProcessingActivity instance, TooltipManager hintService) {
    instance.hintService = hintService;
  }

  public static void injectStyleRepository(ProcessingActivity instance, ShareManager shareService) {
    instance.shareService = shareService;
  }

  public static void injectStopwatch(ProcessingActivity instance, Stopwatch stylesLibraryService) {
    instance.statsStopwatch = stylesLibraryService;
  }

  public static void injectImageSaver(ProcessingActivity instance, SessionTracker sessionTracker) {
    instance.sessionTracker = sessionTracker;
  }

  public static void injectImageFileManager(ProcessingActivity instance, ImageFileManager prismaFiles) {
    instance.prismaFiles = prismaFiles;
  }

  public static void injectEditPhotoFiles(ProcessingActivity instance,
      EditPhotoFiles subscriptionService) {
    // EditPhotoFiles goes to editPictureSession, while injectPurchaseManager puts PurchaseManager
    // into subscriptionService. The parameter names of these two methods refer to each other's
    // fields.
    instance.editPictureSession = subscriptionService;
  }

  public static void injectStyleCache(ProcessingActivity instance,
      PictureProcessor preProcessImageService) {
    instance.preProcessImageService = preProcessImageService;
  }

  /**
   * Fully qualified because the plain name ImageLoader already refers to the com.renrevo import in
   * this file.
   */
  public static void injectStyleSettings(ProcessingActivity instance,
      com.seltatia.styles.imageloader.ImageLoader processImageService) {
    instance.processImageService = processImageService;
  }

  public static void injectAdjustmentManager(ProcessingActivity instance,
      ImageEditor adjustmentService) {
    instance.adjustmentService = adjustmentService;
  }

  public static void injectFaceChecker(ProcessingActivity instance, FaceChecker faceDetectionService) {
    instance.faceDetectionService = faceDetectionService;
  }

  public static void injectFeedManager(ProcessingActivity instance, FeedLockManager feedLocker) {
    instance.feedLocker = feedLocker;
  }

  public static void injectAppSettings(ProcessingActivity instance, AppSettings configService) {
    instance.configService = configService;
  }

  public static void injectSubscriptionManager(ProcessingActivity instance,
      SubscriptionLauncher purchaseRouter) {
    instance.purchaseRouter = purchaseRouter;
  }

  public static void injectPurchaseManager(ProcessingActivity instance,
      PurchaseManager editPictureSession) {
    instance.subscriptionService = editPictureSession;
  }

  public static void injectImageBlender(ProcessingActivity instance, ImageBlender blendingService) {
    instance.blendingService = blendingService;
  }

  public static void injectLibraryRepository(ProcessingActivity instance,
      LibraryRepository libraryService) {
    instance.libraryService = libraryService;
  }

  /**
   * Both channel fields use BehaviorRelay but with different type arguments, so Dagger treats them as
   * separate bindings. One carries StyleCatalog and the other StyleLoadState.
   */
  public static void injectStyleCatalogChannel(ProcessingActivity instance,
      BehaviorRelay<StyleCatalog> stylesSyncChannel) {
    // The same activity receives both relays, and each field keeps its own relay object. No relay
    // is created here.
    instance.stylesSyncChannel = stylesSyncChannel;
  }

  public static void injectStyleListProvider(ProcessingActivity instance,
      BehaviorRelay<StyleLoadState> offlineStylesStateChannel) {
    // Receives the StyleLoadState relay. Passing the StyleCatalog relay here would not type-check,
    // so the two channels cannot be swapped by mistake.
    instance.offlineStylesStateChannel = offlineStylesStateChannel;
  }
}
