/*
 * Static setters that assign billing, purchase and promo objects into fields of a
 * BlackFridayDialogFragment. Each call only assigns one field, with no checks and no required
 * order.
 */
package com.seltatia.subscription.ui;

import com.seltatia.subscription.PromoManager;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class PurchaseFragment_MembersInjector {
  /**
   * All three methods take a BlackFridayDialogFragment as the instance.
   */
  public static void injectBillingClient(BlackFridayDialogFragment instance,
      BillingManager billingService) {
    instance.billingService = billingService;
  }

  public static void injectResult(BlackFridayDialogFragment instance,
      PurchaseManager subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }

  public static void injectSubscriptionManager(BlackFridayDialogFragment instance,
      PromoManager blackFridayInteractor) {
    instance.blackFridayInteractor = blackFridayInteractor;
  }
}
