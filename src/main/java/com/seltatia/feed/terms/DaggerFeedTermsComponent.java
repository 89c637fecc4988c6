/*
 * Builds the feed-terms injector from an AppComponent and uses it to set a FeedTermsFragment's
 * preference cache. Callers go through builder(), then applicationComponent(...), then build(),
 * then inject(fragment). If applicationComponent is skipped, build throws before any component is
 * made.
 */
package com.seltatia.feed.terms;

import com.seltatia.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerFeedTermsComponent implements FeedTermsComponent {
  private AppComponent applicationComponent;

  private DaggerFeedTermsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

      this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(FeedTermsFragment presenter) {
    injectFeedTermsFragment(presenter);
  }

  /**
   * Calls androidComponent() on every inject and hands the result to the members injector as the
   * fragment's preferenceCache. A null result raises NullPointerException with the message shown,
   * so the field is never left null.
   */
  private FeedTermsFragment injectFeedTermsFragment(FeedTermsFragment instance) {
    FeedTermsFragmentMembersInjector.injectDependency(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public FeedTermsComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedTermsComponent(this);
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
