/*
 * Writes a PostLikesLoader into the likesLoader field of PostLikesMapActivity.
 */
package com.seltatia.feed.likemap;

import dagger.MembersInjector;

public final class PostLikesMapActivityInjector {
  public static void injectLikesLoader(PostLikesMapActivity instance, PostLikesLoader likesLoader) {
    instance.likesLoader = likesLoader;
  }
}
