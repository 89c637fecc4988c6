/*
 * Writes each injected dependency into its matching HomeActivity field, one setter per field,
 * called by DaggerHomeComponent during injectHomeActivity. The fields are package-visible, which
 * lets this class in the same package assign them directly.
 */
package com.seltatia.main.home;

import com.seltatia.consent.ConsentService;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.notifications.push.PushNotificationRelay;
import com.seltatia.subscription.PromoManager;
import com.seltatia.subscription.billing.PurchaseManager;

public final class HomeActivityMembersInjector {
  /**
   * Assigns the value as given with no null check, so a null argument leaves the field null.
   */
  public static void injectPushNotificationManager(HomeActivity instance, PushNotificationRelay pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectSubscriptionState(HomeActivity instance, PurchaseManager subscriptionState) {
    instance.subscriptionState = subscriptionState;
  }

  public static void injectSubscriptionManager(HomeActivity instance, PromoManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectConsentManager(HomeActivity instance, ConsentService consentManager) {
    instance.consentManager = consentManager;
  }

  public static void injectLoginChecker(HomeActivity instance, LoginService loginChecker) {
    instance.loginChecker = loginChecker;
  }
}
