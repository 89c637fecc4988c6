/*
 * Builds StyleCropActivity's dependencies from an AppComponent supplied through the Builder and
 * writes them into the activity. build() refuses to run without that AppComponent. inject sets
 * three things: a NetworkConnectivity through a shared injector, an ImageLoader taken from the
 * AppComponent's neuralComponent, and an EditPhotoFiles assembled from a file manager and an
 * edit-session store. Each provider makes a new instance on every call, so nothing is cached
 * between injections.
 */
package com.seltatia.adjustment.ui;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.infrastructure.files.ImageFileManager;

import dagger.internal.Preconditions;

public final class DaggerStyleCropComponent implements StyleCropComponent {
  private AppComponent dependencies;

  private DaggerStyleCropComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every value read from the AppComponent is null-checked; a null makes checkNotNull throw a
   * NullPointerException carrying this message.
   */
  private NetworkConnectivity provideCropStorage() {
    return new NetworkConnectivity(Preconditions.checkNotNull(
        dependencies.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageFileManager provideFileStore() {
    return new ImageFileManager(Preconditions.checkNotNull(
        dependencies.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returned as Object; its only use is as the second argument to
   * EditPhotoFiles_Factory.newInstance in provideBitmapSource.
   */
  private Object provideImageProcessor() {
    return EditSessionStore_Factory.newInstance(
        Preconditions.checkNotNull(
            dependencies.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dependencies.networkComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls both providers afresh, so each injection gets its own file manager and session store.
   */
  private EditPhotoFiles provideBitmapSource() {
    return EditPhotoFiles_Factory.newInstance(provideFileStore(), provideImageProcessor());
  }

  private void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
  }

  @Override
  public void inject(StyleCropActivity styleCropActivity) {
    injectActivity(styleCropActivity);
  }

  private StyleCropActivity injectActivity(StyleCropActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideCropStorage());
    StyleCropActivity_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
        dependencies.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    StyleCropActivity_MembersInjector.injectBitmapSource(instance, provideBitmapSource());
    return instance;
  }

  public static final class Builder {
    private AppComponent dependencies;

    private Builder() {
    }

    public StyleCropComponent build() {
      // Checked here rather than in the setter, so a builder whose setDependencies was never
      // called fails at build time with the AppComponent's class name.
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStyleCropComponent(this);
    }

    public Builder setDependencies(AppComponent dependencies) {
      // A null argument throws at once, before build is reached.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
