package com.seltatia.feed.suggested;

import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;

import dagger.Component;

/**
 * Injects dependencies into the SuggestedFriendsActivity and SearchUsersActivity screens.
 */
@Component
public interface SuggestedComponent {

    void inject(SuggestedFriendsActivity activity);

    void inject(SearchUsersActivity activity);

}
