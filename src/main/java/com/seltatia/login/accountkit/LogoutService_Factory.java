/*
 * Dagger factory that builds LogoutService from five providers, one per constructor argument. get
 * delegates to createInstance, which resolves every provider at that moment and constructs a new
 * service, so each call yields a separate instance; nothing is cached here. create is the static
 * entry point that wraps the providers.
 */
package com.seltatia.login.accountkit;

import android.content.Context;

import com.seltatia.account.SessionStore;
import com.seltatia.api.auth.LogoutApi;
import com.seltatia.cache.CacheManager;
import com.seltatia.profile.user.ProfilePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutService_Factory implements Factory<LogoutService> {
	/**
	 * Providers are held, not resolved, until an instance is requested.
	 */
	private final Provider<Context> contextProvider;
	private final Provider<SessionStore> sessionStoreProvider;
	private final Provider<ProfilePreferences> profilePreferencesProvider;
	private final Provider<CacheManager> cacheManagerProvider;
	private final Provider<LogoutApi> logoutApiProvider;

	public LogoutService_Factory(Provider<Context> contextProvider, 
			Provider<SessionStore> sessionStoreProvider, 
			Provider<ProfilePreferences> profilePreferencesProvider, 
			Provider<CacheManager> cacheManagerProvider, 
			Provider<LogoutApi> logoutApiProvider) {  
		this.contextProvider = contextProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.profilePreferencesProvider = profilePreferencesProvider;
		this.cacheManagerProvider = cacheManagerProvider;
		this.logoutApiProvider = logoutApiProvider;
	}

	@Override
	public LogoutService get() {  
		return createInstance();
	}

	public LogoutService createInstance() {    
		return newInstance(contextProvider, sessionStoreProvider, profilePreferencesProvider, cacheManagerProvider, logoutApiProvider);
	}

	public static LogoutService_Factory create(Provider<Context> contextProvider, 
			Provider<SessionStore> sessionStoreProvider, 
			Provider<ProfilePreferences> profilePreferencesProvider, 
			Provider<CacheManager> cacheManagerProvider, 
			Provider<LogoutApi> logoutApiProvider) {  
		return new LogoutService_Factory(contextProvider, sessionStoreProvider, profilePreferencesProvider, cacheManagerProvider, logoutApiProvider);
	}

	/**
	 * Arguments go to the constructor in its order: context, session store, profile preferences,
	 * cache manager, logout API. Reordering them would mismatch the injected dependencies.
	 */
	public static LogoutService newInstance(Provider<Context> contextProvider, Provider<SessionStore> sessionStoreProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<CacheManager> cacheManagerProvider, Provider<LogoutApi> logoutApiProvider) { 
		return new LogoutService(contextProvider.get(), sessionStoreProvider.get(), profilePreferencesProvider.get(), cacheManagerProvider.get(), logoutApiProvider.get());
	}

}
