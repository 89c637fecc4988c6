/*
 * Dagger members injector for MyProfilePostsFragment. Each injectMembers call takes a fresh
 * FeedRepository from the held Provider and passes it to injectFeedRepository, which writes it
 * into the fragment's feedService field. The static method can also be called directly with a
 * ready repository.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileFeedFragmentMembersInjector implements MembersInjector<MyProfilePostsFragment> {
    public ProfileFeedFragmentMembersInjector(Provider<FeedRepository> feedRepository) {
        this.feedRepository = feedRepository;
    }

    @Override
    public void injectMembers(MyProfilePostsFragment instance) {
        ProfileFeedFragmentMembersInjector.injectFeedRepository(instance, feedRepository.get());
    }

    public static void injectFeedRepository(MyProfilePostsFragment instance, FeedRepository feedRepository) {
        instance.feedService = feedRepository;
    }

    private final Provider<FeedRepository> feedRepository;
}
