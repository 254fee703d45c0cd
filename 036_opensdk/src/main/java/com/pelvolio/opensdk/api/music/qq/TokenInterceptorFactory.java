/*
 * Builds TokenInterceptor instances for Dagger: get() returns a new one on every call, made with
 * the empty constructor, and then sets its token manager through TokenInterceptorMembersInjector.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final Provider<QQMusicAccessTokenManager> mTokenManagerProvider;

  public TokenInterceptorFactory(Provider<QQMusicAccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  @Override
  public TokenInterceptor get() {
    return provideInstance(mTokenManagerProvider);
  }

  public static TokenInterceptor provideInstance(
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider) {
    TokenInterceptor instance = new TokenInterceptor();
    TokenInterceptorMembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    return instance;
  }

  public static TokenInterceptorFactory create(Provider<QQMusicAccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptorFactory(mTokenManagerProvider);
  }

  /**
   * Returns an interceptor whose mTokenManager is still null; it must be set before a refresh
   * runs, because refreshToken dereferences it.
   */
  public static TokenInterceptor newTokenInterceptor() {
    return new TokenInterceptor();
  }
}
