package com.seltatia.adjustment;

import com.renrevo.crypto.PayloadCipher;
import com.renrevo.models.FileDownloader;
import com.renrevo.models.TempFileCache;
import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.adjustment.segmentation.ImageEditor;
import com.seltatia.adjustment.segmentation.SegmentationMasker;
import com.seltatia.adjustment.ui.AdjustmentActivity;
import com.seltatia.adjustment.ui.AdjustmentActivity_MembersInjector;
import com.seltatia.adjustment.ui.AdjustmentItemFactory;
import com.seltatia.border.BorderDecorationFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.styles.ModelProvidesFactory;
import com.seltatia.styles.StylesModule;
import com.seltatia.styles.repository.SegmentationSettings;
import com.seltatia.widgets.space.SpaceItemFactory;

import dagger.internal.Preconditions;

/**
 * Nothing is cached. Every provide method builds new objects, so each inject call gets its own
 * graph.
 */
public final class DaggerAdjustmentComponent implements AdjustmentComponent {
  private StylesModule stylesModule;
  private BorderModule borderModule;
  private AppComponent appComponent;

  private DaggerAdjustmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each appComponent getter is null-checked, so a null there fails at injection time with a
   * NullPointerException.
   */
  private NetworkConnectivity provideSettings() {
    return
        new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageFileManager provideFileStorage() {
    return
        new ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private Object provideDependency() {
    return
        EditSessionStore_Factory.newInstance(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This calls provideFileStorage separately from provideModels, so one injection creates two
   * ImageFileManager instances.
   */
  private EditPhotoFiles provideEffectsRepository() {
    return
        EditPhotoFiles_Factory.newInstance(provideFileStorage(), provideDependency());
  }

  /**
   * The border resource is loaded again on every injection.
   */
  private PayloadCipher provideBorder() {
    return
        BorderDecorationFactory.provideBorder(borderModule, Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private FileDownloader provideStyles() {
    return
        ModelProvidesFactory.provideModel(stylesModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"));
  }

  private TempFileCache provideModels() {
    return
        new TempFileCache(provideFileStorage(), provideBorder(), provideStyles());
  }

  private SegmentationSettings provideStyleMapper() {
    return
        new SegmentationSettings(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The order of constructor arguments must match SegmentationMasker's parameter list. Each
   * argument is a fresh instance.
   */
  private SegmentationMasker provideAdjustmentInteractor() {
    return
        new SegmentationMasker(Preconditions.checkNotNull(appComponent.mlComponent(), "Cannot return null from a non-@Nullable component method"), provideModels(), provideStyleMapper(), Preconditions.checkNotNull(appComponent.analyticsComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageEditor provideAdjustmentController() {
    return
        new ImageEditor(provideEffectsRepository(), provideAdjustmentInteractor(), Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This only copies fields. build() has already filled in default modules and verified that
   * appComponent is set.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    this.borderModule = builder.borderModule;

    this.stylesModule = builder.stylesModule;
  }

  @Override
  public void inject(AdjustmentActivity adjustmentActivity) {
    injectActivity(adjustmentActivity);
  }

  /**
   * Injection order matters only if an injector reads fields that an earlier one set. The
   * presenter graph is built here, during injection.
   */
  private AdjustmentActivity injectActivity(AdjustmentActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideSettings());
    AdjustmentActivity_MembersInjector.injectPresenter(instance, provideAdjustmentController());
    AdjustmentActivity_MembersInjector.injectNavigator(instance, new AdjustmentItemFactory());
    AdjustmentActivity_MembersInjector.injectSpaceHelper(instance, new SpaceItemFactory());
    return instance;
  }

  /**
   * Only appComponent can be set, so both modules always come from their no-argument constructors.
   */
  public static final class Builder {
    private StylesModule stylesModule;
    private BorderModule borderModule;
    private AppComponent appComponent;

    private Builder() {}

    public AdjustmentComponent build() {
      if (borderModule == null) {
        this.borderModule = new BorderModule();
      }
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      // appComponent has no default, so building without setAppComponent fails here rather than
      // later inside a provide method.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdjustmentComponent(this);
    }

    /**
     * A null argument throws immediately instead of being stored.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
