/*
 * Dagger component implementation whose only state is the AppComponent passed to its Builder. Each
 * inject call builds fresh dependencies from that AppComponent and passes them to the static
 * member injectors; nothing is cached between calls. Every AppComponent method result goes through
 * checkNotNull, so a null from it throws at injection time. Builder.appComponent must be called
 * before build.
 */
package com.seltatia.main.gallery;

import com.seltatia.AppComponent;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.main.gallery.adapter.CameraItemBinder;
import com.seltatia.main.gallery.adapter.HintViewModelFactory;
import com.seltatia.main.gallery.adapter.GalleryImageAdapterFactory;
import com.seltatia.analytics.AppSettings;

import dagger.internal.Preconditions;

public final class DaggerGalleryComponent implements GalleryComponent {
  /**
   * Set once from the builder and read by every provide method.
   */
  private AppComponent appComponent;

  private DaggerGalleryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    injectGalleryFragment(galleryFragment);
  }

  @Override
  public void inject(BaseGalleryFragment pickerFragment) {
    injectGalleryPicker(pickerFragment);
  }

  @Override
  public void inject(BaseGalleryActivity baseGalleryActivity) {
    injectBaseActivity(baseGalleryActivity);
  }

  /**
   * The fragment first receives the same three fields as injectGalleryPicker, through the
   * BaseGalleryFragment overloads, and then its own three factory fields.
   */
  private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
    PickerMembersInjector.injectField(
        instance,
        Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    PickerMembersInjector.injectField(instance, provideImageLoader());
    PickerMembersInjector.injectField(
        instance,
        Preconditions.checkNotNull(
            appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    // CameraItemBinder and HintViewModelFactory are constructed directly with no arguments on each
    // injection.
    GalleryFragmentMembersInjector.injectField(instance, new CameraItemBinder());
    GalleryFragmentMembersInjector.injectField(instance, provideImageItemBinder());
    GalleryFragmentMembersInjector.injectField(instance, new HintViewModelFactory());
    return instance;
  }

  private BaseGalleryFragment injectGalleryPicker(BaseGalleryFragment instance) {
    PickerMembersInjector.injectField(
        instance,
        Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    PickerMembersInjector.injectField(instance, provideImageLoader());
    PickerMembersInjector.injectField(
        instance,
        Preconditions.checkNotNull(
            appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * First fills the field belonging to the parent activity class with a new NetworkConnectivity,
   * then the four fields of BaseGalleryActivity.
   */
  private BaseGalleryActivity injectBaseActivity(BaseGalleryActivity instance) {
    com.seltatia.activity.ReceiverMembersInjector.injectField(instance, provideActivityModule());
    BaseGalleryActivityMembersInjector.injectField(
        instance,
        Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseGalleryActivityMembersInjector.injectField(instance, provideImageLoader());
    BaseGalleryActivityMembersInjector.injectField(instance, new CameraItemBinder());
    BaseGalleryActivityMembersInjector.injectField(instance, provideImageItemBinder());
    return instance;
  }

  private AppSettings provideImageCache() {
    return new AppSettings(Preconditions.checkNotNull(
        appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageFileManager provideFileStore() {
    return new ImageFileManager(Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The result is typed only as Object and goes straight into EditPhotoFiles_Factory.newInstance.
   */
  private Object provideImageSourceFactory() {
    return EditSessionStore_Factory.newInstance(Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private EditPhotoFiles provideImageSource() {
    return EditPhotoFiles_Factory.newInstance(provideFileStore(), provideImageSourceFactory());
  }

  /**
   * provideFileStore runs twice on this path, once inside provideImageSource and once directly, so
   * each OriginalPictureSaver gets two separate ImageFileManager instances.
   */
  private OriginalPictureSaver provideImageLoader() {
    return new OriginalPictureSaver(
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        provideImageCache(),
        provideImageSource(),
        provideFileStore());
  }

  /**
   * A new factory is created on every call, so the activity and fragment never share one.
   */
  private GalleryImageAdapterFactory provideImageItemBinder() {
    return new GalleryImageAdapterFactory(
        Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetworkConnectivity provideActivityModule() {
    return new NetworkConnectivity(Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent if the setter was never called.
     */
    public GalleryComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
