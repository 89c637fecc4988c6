/*
 * Writes a supplied JsonPreferences into a FeedTermsFragment's preferenceCache field;
 * DaggerFeedTermsComponent calls it during inject.
 */
package com.seltatia.feed.terms;

import com.seltatia.android.preferences.JsonPreferences;

import dagger.MembersInjector;

public final class FeedTermsFragmentMembersInjector {

  public static void injectDependency(
      FeedTermsFragment instance, JsonPreferences preferenceCache) {
    instance.preferenceCache = preferenceCache;
  }

}
