/*
 * Builds ExternalImportActivity's dependencies from the AppComponent set on the Builder; build
 * throws IllegalStateException if none was given. Every AppComponent lookup goes through
 * checkNotNull, which throws a NullPointerException carrying the message when the component
 * returns null. inject first sets the network connectivity field through ReceiverMembersInjector,
 * then the picture saver, then the router.
 */
package com.seltatia.camera.ui;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.analytics.AppSettings;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.main.home.HomeRouter;

import dagger.internal.Preconditions;

/**
 * Injects the share-target screen: the picture saver that copies the shared image into the edit
 * session, and the home router it falls back to. Nothing is cached; each inject builds new
 * instances over the AppComponent's shared ones.
 */
public final class DaggerExternalImportComponent {
  private AppComponent appComponent;

  private DaggerExternalImportComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AppSettings provideAppSettings() {
    // AppSettings is built from the android component, not from the app context.
    return new AppSettings(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageFileManager provideFileStore() {
    return new ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private EditPhotoFiles provideEditPhotoFiles() {
    // EditPhotoFiles gets its own ImageFileManager and a new edit session store, built from the
    // app context and the network component.
    return EditPhotoFiles_Factory.newInstance(provideFileStore(), EditSessionStore_Factory.newInstance(
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method")));
  }

  private OriginalPictureSaver provideOriginalPictureSaver() {
    // The saver and its EditPhotoFiles each call provideFileStore, so they hold two separate
    // ImageFileManager objects over the same app context. Likewise, this AppSettings is a
    // different object from the router's.
    return new OriginalPictureSaver(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        provideAppSettings(), provideEditPhotoFiles(), provideFileStore());
  }

  private HomeRouter provideHomeRouter() {
    return new HomeRouter(new FeedLockManager(
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method")),
        provideAppSettings());
  }

  public void inject(ExternalImportActivity instance) {
    // A new NetworkConnectivity over the app context is set through the shared injector rather
    // than by direct assignment.
    ReceiverMembersInjector.injectField(instance, new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method")));
    instance.imagePreparer = provideOriginalPictureSaver();
    instance.homeLauncher = provideHomeRouter();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerExternalImportComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExternalImportComponent(this);
    }

    public Builder applicationComponent(AppComponent appComponent) {
      // A null component is rejected here, before build, with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
