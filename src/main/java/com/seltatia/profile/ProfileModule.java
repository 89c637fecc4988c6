/*
 * Dagger module that provides the profile preferences and follow counter. Each method asks the
 * CacheManager for an entry under a fixed key and passes it a Producer that builds the object when
 * one is created.
 */
package com.seltatia.profile;

import android.content.Context;

import com.seltatia.api.blocking.UserApi;
import com.seltatia.cache.CacheManager;
import com.seltatia.callbacks.Producer;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ProfileModule {
  @Provides
  ProfilePreferences provideProfileRepository(@Named final Context context, CacheManager cacheManager) {
    // The anonymous Producer captures context, so the parameter must be final; userApi below
    // follows the same pattern.
    return cacheManager.getOrCreate("my_profile_repository", new Producer<ProfilePreferences>() {
      @Override
      public ProfilePreferences create() {
        return new ProfilePreferences(context);
      }
    });
  }

  @Provides
  FollowCounter provideProfileUpdatesRepository(CacheManager cacheManager, final UserApi userApi) {
    return cacheManager.getOrCreate("my_profile_updates_service", new Producer<FollowCounter>() {
      @Override
      public FollowCounter create() {
        return new FollowCounter(userApi);
      }
    });
  }
}
