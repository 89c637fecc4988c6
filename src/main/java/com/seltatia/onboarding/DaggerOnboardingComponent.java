/*
 * Dagger component that fills an OnboardingActivity's purchase-manager field from a parent
 * AppComponent. A caller gets a builder, must pass an AppComponent, then calls build(). Each later
 * inject() asks that AppComponent for subscriptionComponent() again and stores the result on the
 * activity. If that accessor returns null, inject() throws NullPointerException.
 */
package com.seltatia.onboarding;

import com.seltatia.AppComponent;
import com.seltatia.onboarding.ui.OnboardingActivity;
import com.seltatia.onboarding.ui.OnboardingActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOnboardingComponent implements OnboardingComponent {
    private AppComponent appComponent;

    private DaggerOnboardingComponent(DaggerOnboardingComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerOnboardingComponentBuilder builder() {
        return new DaggerOnboardingComponentBuilder();
    }

    /**
     * Copies the AppComponent out of the builder; build() has already rejected null, so
     * appComponent is non-null for the component's lifetime.
     */
    private void initialize(final DaggerOnboardingComponentBuilder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(OnboardingActivity activity) {
        injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        OnboardingActivity_MembersInjector.injectSubscriptionManager(instance, Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class DaggerOnboardingComponentBuilder {
        private AppComponent appComponent;

        private DaggerOnboardingComponentBuilder() {
        }

        public OnboardingComponent build() {
            // Fails here, before any inject call, when appComponent(...) was never called on the
            // builder.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOnboardingComponent(this);
        }

        public DaggerOnboardingComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
