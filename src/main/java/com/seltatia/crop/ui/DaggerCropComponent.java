/*
 * Injects a CropActivity with an ImageFileManager built from the AppComponent's application
 * context. The Builder requires an AppComponent and hands it to the private constructor; each
 * inject call creates a new ImageFileManager.
 */
package com.seltatia.crop.ui;

import com.seltatia.AppComponent;
import com.seltatia.infrastructure.files.ImageFileManager;

import dagger.internal.Preconditions;

public final class DaggerCropComponent implements CropComponent {
  private AppComponent appComponent;

  private DaggerCropComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private ImageFileManager provideFileStore() {
    // A null application context throws NullPointerException with the given message instead of
    // reaching the ImageFileManager constructor.
    return new ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CropActivity activity) {
    injectCropActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private CropActivity injectCropActivity(CropActivity instance) {
    CropActivity_MembersInjector.injectFileStore(instance, provideFileStore());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appComponent was never set; the setter already rejects
     * null.
     */
    public CropComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCropComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
