/*
 * Wires FeedDiscoverActivity. The builder requires an AppComponent, and inject gives the activity
 * a NetworkConnectivity, built from the app context, through ReceiverMembersInjector.
 */
package com.seltatia.feed.discover;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.feed.discover.ui.FeedDiscoverActivity;

import dagger.internal.Preconditions;

public final class DaggerFeedDiscoverComponent implements FeedDiscoverComponent {
  private AppComponent appComponent;

  private DaggerFeedDiscoverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds a new NetworkConnectivity on each call. The component keeps only the AppComponent
   * reference.
   */
  private NetworkConnectivity getPresenterFactory() {  
    return new NetworkConnectivity(Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {  
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FeedDiscoverActivity feedDiscoverActivity) {  
    injectActivity(feedDiscoverActivity);
  }

  private FeedDiscoverActivity injectActivity(FeedDiscoverActivity instance) {  
    ReceiverMembersInjector.injectField(instance, getPresenterFactory());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {  
    }

    public FeedDiscoverComponent build() {  
      // With no modules to set to defaults, build only checks that setAppComponent ran with a
      // non-null value.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedDiscoverComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
