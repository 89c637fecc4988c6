/*
 * Static setters that write dependencies straight into LegalActivity's package-visible fields
 * during DaggerLegalComponent's injection; the analytics argument is stored as the activity's
 * preferenceCache.
 */
package com.seltatia.consent;

import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.login.accountkit.LogoutService;

import dagger.MembersInjector;

public final class LegalActivity_MembersInjector {
  public static void injectPresenter(LegalActivity instance, ConsentService presenter) {
    instance.consentService = presenter;
  }

  public static void injectLoginPresenter(LegalActivity instance, LogoutService loginPresenter) {
    instance.logoutService = loginPresenter;
  }

  public static void injectAnalytics(LegalActivity instance, JsonPreferences analytics) {
    instance.preferenceCache = analytics;
  }
}
