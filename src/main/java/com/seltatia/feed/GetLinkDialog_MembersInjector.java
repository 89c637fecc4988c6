package com.seltatia.feed;

import com.seltatia.feed.cache.LinkApi;

import dagger.MembersInjector;

public final class GetLinkDialog_MembersInjector
    implements MembersInjector<GetLinkDialog> {

  /**
   * Assigns the field directly rather than through a setter, so linkService must stay non-private.
   */
  public static void injectLinkPresenter(GetLinkDialog instance, LinkApi linkApi) {
    instance.linkService = linkApi;
  }
}
