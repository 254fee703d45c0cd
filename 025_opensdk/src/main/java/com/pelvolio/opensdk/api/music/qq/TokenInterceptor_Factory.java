/*
 * Creates TokenInterceptor objects for Dagger. provideInstance calls the empty constructor and
 * then sets mTokenManager through TokenInterceptor_MembersInjector, resolving the manager at once.
 * The factory stores only the provider and caches no interceptor.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public TokenInterceptor_Factory(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  @Override
  public final TokenInterceptor get() {
    return provideInstance(mTokenManagerProvider);
  }

  public static TokenInterceptor provideInstance(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    TokenInterceptor instance = new TokenInterceptor();
    TokenInterceptor_MembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    return instance;
  }

  public static TokenInterceptor_Factory create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptor_Factory(mTokenManagerProvider);
  }

  /**
   * Returns an interceptor whose token manager is unset; it must be injected before refreshToken
   * can use it.
   */
  public static TokenInterceptor newTokenInterceptor() {
    return new TokenInterceptor();
  }
}
