/*
 * Static setters that each assign one injected dependency to the matching package-visible field of
 * the blocked-account activity. DaggerBlockedAccountComponent calls all three during injection,
 * and they do nothing but assign the given value, null included.
 */
package com.seltatia.profile.blockedaccount;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

public final class BlockedAccountActivity_MembersInjector {
    public static void injectResourceProvider(BlockedAccountActivity blockedAccountActivity, BlockReasonBinderFactory resourceProvider) {
        blockedAccountActivity.resourceProvider = resourceProvider;
    }

    public static void injectPresenter(BlockedAccountActivity blockedAccountActivity, UserProfileManager presenter) {
        blockedAccountActivity.presenter = presenter;
    }

    public static void injectImageLoader(BlockedAccountActivity blockedAccountActivity, ImageLoader imageLoader) {
        blockedAccountActivity.imageLoader = imageLoader;
    }
}
