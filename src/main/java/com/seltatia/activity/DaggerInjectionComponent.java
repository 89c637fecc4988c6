/*
 * Builds a component that fills BaseUpdateActivity's connectivity field with a NetworkConnectivity
 * made from an AppComponent's context. A caller must set the AppComponent through
 * builder().setDependency before build(), which otherwise throws IllegalStateException. Each
 * inject call creates a new NetworkConnectivity, so injected activities never share one instance.
 */
package com.seltatia.activity;

import com.seltatia.AppComponent;
import com.seltatia.connectivity.NetworkConnectivity;

import dagger.internal.Preconditions;

public final class DaggerInjectionComponent implements InjectionComponent {
  private AppComponent dependency;

  private DaggerInjectionComponent(InjectionBuilder builder) {
    initialize(builder);
  }

  public static InjectionBuilder builder() {
    return new InjectionBuilder();
  }


  /**
   * Throws NullPointerException with this message when appContext() returns null, before any field
   * is written.
   */
  private NetworkConnectivity provideDependency() {
    return new NetworkConnectivity(Preconditions.checkNotNull(
        dependency.appContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final InjectionBuilder builder) {
    this.dependency = builder.dependency;
  }

  @Override
  public void inject(BaseUpdateActivity receiver) {
    injectMembers(receiver);
  }

  private BaseUpdateActivity injectMembers(BaseUpdateActivity instance) {
    ReceiverMembersInjector.injectField(
        instance, provideDependency());
    return instance;
  }

  public static final class InjectionBuilder {
    private AppComponent dependency;

    private InjectionBuilder() {}

    /**
     * setDependency already rejects null, so this check only catches a builder that was never
     * given a dependency.
     */
    public InjectionComponent build() {
      if (dependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInjectionComponent(this);
    }

    public InjectionBuilder setDependency(AppComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
