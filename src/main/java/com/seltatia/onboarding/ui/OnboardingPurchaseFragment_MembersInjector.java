/*
 * Static setters that put a PurchaseManager, a BillingManager and an AppSettings into an
 * OnboardingPurchaseFragment's fields.
 */
package com.seltatia.onboarding.ui;

import com.seltatia.analytics.AppSettings;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class OnboardingPurchaseFragment_MembersInjector {
    public static void injectSubscriptionManager(OnboardingPurchaseFragment instance, PurchaseManager subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }

    /**
     * Writes the BillingManager to billingService only.
     */
    public static void injectProducer(OnboardingPurchaseFragment instance, BillingManager billingService) {
        instance.billingService = billingService;
    }

    /**
     * Stores the given AppSettings in the fragment's tracker field; no presenter is set.
     */
    public static void injectPresenter(OnboardingPurchaseFragment instance, AppSettings settings) {
        instance.tracker = settings;
    }
}
