/*
 * Builds a FollowCounter by delegating to ProfileModule.provideProfileUpdatesRepository. It works
 * either from stored providers through get() and createPresenter(), or from concrete values
 * through the static overloads. Every route ends in the CacheManager/UserApi overload, which
 * throws if the module returns null.
 */
package com.seltatia.profile;

import com.seltatia.api.blocking.UserApi;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.cache.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a FollowCounter through ProfileModule; DaggerProfileComponent calls the static
 * CacheManager/UserApi overload directly.
 */
public final class ProfilePresenterFactory implements Factory {
    /**
     * Set once in the constructor; each get() reads both providers again, so the result depends on
     * what they return at that moment.
     */
    private ProfileModule module;

    private Provider<CacheManager> repositoryProvider;

    private Provider<UserApi> networkProvider;

    public ProfilePresenterFactory(ProfileModule module, Provider<CacheManager> repositoryProvider, Provider<UserApi> networkProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public FollowCounter createPresenter() {
        return providePresenter(module, repositoryProvider, networkProvider);
    }

    public static FollowCounter providePresenter(ProfileModule module, Provider<CacheManager> repositoryProvider, Provider<UserApi> networkProvider) {
        // Unwraps both providers, calling get() on each once, and forwards the values to the
        // overload below.
        return providePresenter(module, repositoryProvider.get(), networkProvider.get());
    }

    public static FollowCounter providePresenter(ProfileModule instance, CacheManager repository, UserApi network) {
        return Preconditions.checkNotNull(instance.provideProfileUpdatesRepository(repository, network), "Cannot return null from a non-@Nullable @Provides method");
    }
}
