/*
 * Static setters that each assign one dependency into the matching package-private field of
 * FeedNewPostActivity. They are meant to be called while the activity is being injected. Each one
 * simply overwrites its field, with no null check and no guard against a second call.
 */
package com.seltatia.feed.newpost.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.styles.imageloader.ShareManager;

import dagger.MembersInjector;

public final class FeedNewPostActivity_MembersInjector {

    public static void injectImageLoader(FeedNewPostActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectNewPostManager(FeedNewPostActivity instance, FeedPostUploader newPostManager) {
        instance.newPostManager = newPostManager;
    }

    public static void injectProfileManager(FeedNewPostActivity instance, UserProfileManager profileManager) {
        instance.profileManager = profileManager;
    }

    public static void injectLoginSession(FeedNewPostActivity instance, LoginService loginSession) {
        instance.loginSession = loginSession;
    }

    public static void injectShareHelper(FeedNewPostActivity instance, ShareManager shareHelper) {
        instance.shareHelper = shareHelper;
    }
}
