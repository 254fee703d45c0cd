package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public TokenInterceptorFactory(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  @Override
  public TokenInterceptor get() {
    return provideInstance(mTokenManagerProvider);
  }

  public static TokenInterceptor provideInstance(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    TokenInterceptor instance = new TokenInterceptor();
    TokenInterceptorMembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    return instance;
  }

  public static TokenInterceptorFactory create(Provider<AccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptorFactory(mTokenManagerProvider);
  }

  public static TokenInterceptor newTokenInterceptor() {
    return new TokenInterceptor();
  }
}
