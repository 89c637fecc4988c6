/*
 * Assigns the given LinkApi to a GetLinkDialog's shutdownService field, with no checks and no
 * stored state.
 */
package com.seltatia.feed;

import com.seltatia.feed.cache.LinkApi;

import dagger.MembersInjector;

public final class GetLinkDialog_MembersInjector {

  public static void injectLinkPresenter(GetLinkDialog instance, LinkApi linkApi) {
    instance.shutdownService = linkApi;
  }
}
