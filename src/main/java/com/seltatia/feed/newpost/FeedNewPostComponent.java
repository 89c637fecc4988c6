/*
 * Declares the injection entry point for FeedNewPostActivity, combining the network, new-post and
 * profile modules with objects exposed by AppComponent.
 */
package com.seltatia.feed.newpost;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;

import dagger.Component;

@Component(modules = {NetworkModule.class, FeedNewPostModule.class, ProfileModule.class}, dependencies = {AppComponent.class})
public interface FeedNewPostComponent {

    void inject(FeedNewPostActivity activity);
}
