/*
 * Declares the injection entry points for three purchase fragments, which
 * DaggerSubscriptionComponent implements by filling each fragment's fields from an AppComponent.
 */
package com.seltatia.subscription;


import com.seltatia.onboarding.ui.OnboardingPurchaseFragment;
import com.seltatia.subscription.ui.BlackFridayDialogFragment;
import com.seltatia.subscription.ui.PurchaseBlackFridayDialogFragment;

import dagger.Component;

@Component
public interface SubscriptionComponent {
    void inject(PurchaseBlackFridayDialogFragment purchaseBlackFridayDialogFragment);

    void inject(OnboardingPurchaseFragment onboardingPurchaseFragment);

    void inject(BlackFridayDialogFragment purchaseFragment);
}
