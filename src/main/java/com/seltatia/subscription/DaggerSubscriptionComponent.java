/*
 * Performs field injection for three purchase-related fragments, taking every dependency from the
 * AppComponent given to the Builder. Each public inject call hands off to a private helper, which
 * reads values from the AppComponent's provision methods and rejects a null with a
 * NullPointerException carrying the message shown. The helper then passes those values to the
 * matching MembersInjector or assigns fields directly. AppSettings and PromoManager are not kept
 * here: the two private getters build a new one for every injection.
 */
package com.seltatia.subscription;


import com.seltatia.AppComponent;
import com.seltatia.analytics.AppSettings;
import com.seltatia.onboarding.ui.OnboardingPurchaseFragment;
import com.seltatia.onboarding.ui.OnboardingPurchaseFragment_MembersInjector;
import com.seltatia.subscription.ui.BlackFridayDialogFragment;
import com.seltatia.subscription.ui.PurchaseBlackFridayDialogFragment;
import com.seltatia.subscription.ui.PurchaseBlackFridayDialogFragment_MembersInjector;
import com.seltatia.subscription.ui.PurchaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSubscriptionComponent implements SubscriptionComponent {
    private AppComponent appComponent;

    private DaggerSubscriptionComponent(Builder builder) {
        // The only state is the AppComponent copied from the builder, which build has already
        // checked is set.
        setAppComponent(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private AppSettings getConfigService() {
        return new AppSettings(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private PromoManager getSubscriptionHelper() {
        // Java evaluates arguments left to right, so a null androidComponent() fails before
        // analyticsComponent() is consulted.
        return new PromoManager(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.analyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private void setAppComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PurchaseBlackFridayDialogFragment purchaseBlackFridayDialogFragment) {
        injectBlackFridayDialog(purchaseBlackFridayDialogFragment);
    }

    @Override
    public void inject(OnboardingPurchaseFragment onboardingPurchaseFragment) {
        injectOnboardingPurchase(onboardingPurchaseFragment);
    }

    @Override
    public void inject(BlackFridayDialogFragment purchaseFragment) {
        // BlackFridayDialogFragment is filled by injectPurchaseFragment through
        // PurchaseFragment_MembersInjector, so it receives a billing client, a result and a
        // subscription manager but no analytics.
        injectPurchaseFragment(purchaseFragment);
    }

    private PurchaseBlackFridayDialogFragment injectBlackFridayDialog(PurchaseBlackFridayDialogFragment purchaseBlackFridayDialogFragment) {
        // Fields are set in a fixed order: the result from subscriptionComponent(), the billing
        // client from subscriptionStatusComponent(), a new PromoManager, then a new AppSettings as
        // analytics; a null from an early provision method stops the sequence before the later
        // fields are set.
        PurchaseBlackFridayDialogFragment_MembersInjector.injectResult(purchaseBlackFridayDialogFragment, Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
        PurchaseBlackFridayDialogFragment_MembersInjector.injectBillingClient(purchaseBlackFridayDialogFragment, Preconditions.checkNotNull(appComponent.subscriptionStatusComponent(), "Cannot return null from a non-@Nullable component method"));
        PurchaseBlackFridayDialogFragment_MembersInjector.injectSubscriptionManager(purchaseBlackFridayDialogFragment, getSubscriptionHelper());
        PurchaseBlackFridayDialogFragment_MembersInjector.injectAnalytics(purchaseBlackFridayDialogFragment, getConfigService());
        return purchaseBlackFridayDialogFragment;
    }

    private OnboardingPurchaseFragment injectOnboardingPurchase(OnboardingPurchaseFragment onboardingPurchaseFragment) {
        // These two fields are assigned directly from another package, so they must stay public;
        // only the presenter goes through OnboardingPurchaseFragment_MembersInjector, and it
        // receives an AppSettings.
        onboardingPurchaseFragment.subscriptionService = Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method");
        onboardingPurchaseFragment.billingService = Preconditions.checkNotNull(appComponent.subscriptionStatusComponent(), "Cannot return null from a non-@Nullable component method");
        OnboardingPurchaseFragment_MembersInjector.injectPresenter(onboardingPurchaseFragment, getConfigService());
        return onboardingPurchaseFragment;
    }

    private BlackFridayDialogFragment injectPurchaseFragment(BlackFridayDialogFragment purchaseFragment) {
        PurchaseFragment_MembersInjector.injectBillingClient(purchaseFragment, Preconditions.checkNotNull(appComponent.subscriptionStatusComponent(), "Cannot return null from a non-@Nullable component method"));
        PurchaseFragment_MembersInjector.injectResult(purchaseFragment, Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
        PurchaseFragment_MembersInjector.injectSubscriptionManager(purchaseFragment, getSubscriptionHelper());
        return purchaseFragment;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public SubscriptionComponent build() {
            // Fails fast with IllegalStateException naming AppComponent when appComponent(...) was
            // never called.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerSubscriptionComponent(this);
            }
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected here with a NullPointerException, so build can only find
            // null when the setter was skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
