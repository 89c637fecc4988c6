/*
 * Static setters that put purchase, billing, promo and settings objects straight into fields of a
 * PurchaseBlackFridayDialogFragment. Each call assigns one field with no null check and no
 * required order, and a field stays unset until its call runs.
 */
package com.seltatia.subscription.ui;

import com.seltatia.analytics.AppSettings;
import com.seltatia.subscription.PromoManager;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class PurchaseBlackFridayDialogFragment_MembersInjector {
  /**
   * Writes the PurchaseManager into subscriptionService.
   */
  public static void injectResult(PurchaseBlackFridayDialogFragment instance, PurchaseManager subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }

  public static void injectBillingClient(PurchaseBlackFridayDialogFragment instance,
      BillingManager billingService) {
    instance.billingService = billingService;
  }

  public static void injectSubscriptionManager(PurchaseBlackFridayDialogFragment instance,
      PromoManager blackFridayInteractor) {
    instance.blackFridayInteractor = blackFridayInteractor;
  }

  public static void injectAnalytics(PurchaseBlackFridayDialogFragment instance,
      AppSettings analytics) {
    instance.analytics = analytics;
  }
}
