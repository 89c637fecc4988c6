/*
 * Declares the single injection entry point used for FeedTermsFragment.
 */
package com.seltatia.feed.terms;

import dagger.Component;

@Component
public interface FeedTermsComponent {
  void inject(FeedTermsFragment presenter);
}
