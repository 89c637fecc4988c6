/*
 * Same injection path as the profile feed injector, but for UserPostsFragment. injectMembers
 * resolves a FeedRepository from the Provider at call time, and the static injectFeedRepository
 * stores it in the fragment's feedService field.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileFragmentMembersInjector implements MembersInjector<UserPostsFragment> {

    public ProfileFragmentMembersInjector(Provider<FeedRepository> feedRepository) {
        this.feedRepository = feedRepository;
    }

    @Override
    public void injectMembers(UserPostsFragment instance) {
        ProfileFragmentMembersInjector.injectFeedRepository(instance, feedRepository.get());
    }

    public static void injectFeedRepository(UserPostsFragment instance, FeedRepository feedRepository) {
        instance.feedService = feedRepository;
    }

    private final Provider<FeedRepository> feedRepository;
}
