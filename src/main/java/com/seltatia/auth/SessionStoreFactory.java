package com.seltatia.auth;

import android.content.Context;

import com.seltatia.account.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionStore. Every get() makes a new store over the current context; the
 * stores share the same preferences file.
 */
public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<Context> contextProvider;

  public SessionStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return new SessionStore(contextProvider.get());
  }

  public static SessionStoreFactory create(Provider<Context> contextProvider) {
    return new SessionStoreFactory(contextProvider);
  }
}
