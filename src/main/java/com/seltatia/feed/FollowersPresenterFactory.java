/*
 * Supplies a FollowersRepository from FeedModule, either through the Factory interface or through
 * static helpers. get() and createFollowersPresenter() pass the stored module and providers to
 * provideFollowersPresenter. That method resolves each provider in the order follow API, profile
 * manager, follow cache, and hands the results to provideFollowersPresenterInstance, which calls
 * the module and rejects a null result.
 */
package com.seltatia.feed;

import com.seltatia.api.follow.FollowApi;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.profile.user.UserProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowersPresenterFactory implements Factory<FollowersRepository> {
  private FeedModule feedModule;
  private Provider<FollowApi> networkProvider;
  private Provider<UserProfileManager> profileProvider;
  private Provider<FollowStateCache> followersProvider;

  public FollowersPresenterFactory(FeedModule feedModule, Provider<FollowApi> networkProvider, Provider<UserProfileManager> profileProvider, Provider<FollowStateCache> followersProvider) {
    this.feedModule = feedModule;
    this.networkProvider = networkProvider;
    this.profileProvider = profileProvider;
    this.followersProvider = followersProvider;
  }

  @Override
  public FollowersRepository get() {
    return createFollowersPresenter();
  }

  public FollowersRepository createFollowersPresenter() {
    return provideFollowersPresenter(feedModule,
          networkProvider, 
          profileProvider, 
          followersProvider);
  }

  /**
   * Calls get() on every provider each time, so providers that build new objects yield new ones
   * for each repository.
   */
  public static FollowersRepository provideFollowersPresenter(FeedModule instance,
      Provider<FollowApi> networkProvider,
      Provider<UserProfileManager> profileProvider,
      Provider<FollowStateCache> followersProvider) {
    return provideFollowersPresenterInstance(instance,
        networkProvider.get(),
        profileProvider.get(),
        followersProvider.get());
  }
  
  public static FollowersRepository provideFollowersPresenterInstance(FeedModule instance,
      FollowApi network,
      UserProfileManager profile,
      FollowStateCache followers) {
    // checkNotNull throws with the given message, so a module that returns null fails here rather
    // than inside a caller such as FeedComponent.
    return Preconditions.checkNotNull(instance.provideFollowersRepository(network, profile, followers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
