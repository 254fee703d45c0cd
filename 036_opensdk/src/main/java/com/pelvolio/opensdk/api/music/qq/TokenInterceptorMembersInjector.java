package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenInterceptorMembersInjector implements MembersInjector<TokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public TokenInterceptorMembersInjector(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  public static MembersInjector<TokenInterceptor> create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptorMembersInjector(mTokenManagerProvider);
  }

  @Override
  public void injectMembers(TokenInterceptor instance) {
    injectMTokenManager(instance, mTokenManagerProvider.get());
  }

  public static void injectMTokenManager(TokenInterceptor instance,
      AccessTokenManager mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }
}
