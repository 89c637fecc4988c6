/*
 * Declares the injection entry points for SuggestedFriendsActivity and SearchUsersActivity, built
 * from the feed, network and profile modules plus an AppComponent that must be supplied.
 */
package com.seltatia.feed.suggested;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.feed.FeedModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;

import dagger.Component;

@Component(modules = {FeedModule.class, NetworkModule.class, ProfileModule.class}, dependencies = {AppComponent.class})
public interface SuggestedComponent {

    void inject(SuggestedFriendsActivity activity);

    void inject(SearchUsersActivity activity);

}
