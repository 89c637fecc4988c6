/*
 * Each get() asks the provider for a SessionStore and wraps it in a new AuthHeadersInterceptor, so
 * nothing is cached here. create only wraps the provider in a factory.
 */
package com.seltatia.auth;

import com.seltatia.account.SessionStore;
import com.seltatia.http.AuthHeadersInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the interceptor that signs API requests with the stored session.
 */
public final class TokenInterceptorFactory implements Factory<AuthHeadersInterceptor> {
  private final Provider<SessionStore> sessionStoreProvider;

  public TokenInterceptorFactory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public AuthHeadersInterceptor get() {
    // Whether two interceptors share one store depends only on what the provider returns.
    return new AuthHeadersInterceptor(sessionStoreProvider.get());
  }

  public static TokenInterceptorFactory create(Provider<SessionStore> sessionStoreProvider) {
    return new TokenInterceptorFactory(sessionStoreProvider);
  }
}
