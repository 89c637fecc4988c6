/*
 * Builds CameraFragment's dependencies from an AppComponent and writes them into the fragment. The
 * Builder must receive the AppComponent before build. Each inject call then constructs new objects
 * through the private provide methods, with no caching, and passes them to
 * CameraFragmentMembersInjector.
 */
package com.seltatia.camera.ui;

import com.seltatia.AppComponent;
import com.seltatia.analytics.AppSettings;
import com.seltatia.camera.CameraPreferences;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.infrastructure.files.ImageFileManager;

import dagger.internal.Preconditions;

public final class DaggerCameraFragmentComponent implements CameraFragmentComponent {
  private AppComponent applicationComponent;

  private DaggerCameraFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private AppSettings provideAnalytics() {
    // checkNotNull throws a NullPointerException with this message if the AppComponent method
    // returns null; the same guard wraps every AppComponent call here.
    return new AppSettings(Preconditions.checkNotNull(applicationComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ImageFileManager provideFileStorage() {
    return new ImageFileManager(Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private Object provideCameraFlowSource() {
    return EditSessionStore_Factory.newInstance(Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private EditPhotoFiles provideRepository() {
    // Creates its own ImageFileManager, separate from the one passed directly to
    // OriginalPictureSaver below.
    return EditPhotoFiles_Factory.newInstance(provideFileStorage(), provideCameraFlowSource());
  }

  @SuppressWarnings("unchecked")
  private OriginalPictureSaver provideImageSaver() {
    // One inject call therefore creates two ImageFileManager instances and two AppSettings
    // instances, one of the latter here and one for the analytics field.
    return new OriginalPictureSaver(Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"), provideAnalytics(),
        provideRepository(), provideFileStorage());
  }

  @SuppressWarnings("unchecked")
  private CameraPreferences provideCameraPreferences() {
    return new CameraPreferences(Preconditions.checkNotNull(applicationComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(CameraFragment target) {
    injectCameraFragment(target);
  }

  private CameraFragment injectCameraFragment(CameraFragment instance) {
    CameraFragmentMembersInjector.injectPictureSaver(instance, provideImageSaver());
    CameraFragmentMembersInjector.injectCameraPreferences(instance, provideCameraPreferences());
    // The preferences field takes whatever AppComponent.analyticsComponent returns.
    CameraFragmentMembersInjector.injectPreferences(instance, Preconditions.checkNotNull(applicationComponent.analyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    CameraFragmentMembersInjector.injectAnalytics(instance, provideAnalytics());
    return instance;
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public CameraFragmentComponent build() {
      // build throws IllegalStateException unless applicationComponent was called first.
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCameraFragmentComponent(this);
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // A null AppComponent is rejected here with a NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
