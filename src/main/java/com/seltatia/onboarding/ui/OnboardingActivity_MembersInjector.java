/*
 * Assigns a PurchaseManager to an OnboardingActivity's subscriptionService field;
 * DaggerOnboardingComponent calls it during inject().
 */
package com.seltatia.onboarding.ui;

import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class OnboardingActivity_MembersInjector {
    public static void injectSubscriptionManager(OnboardingActivity instance, PurchaseManager subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }
}
