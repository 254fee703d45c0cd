/*
 * Sets the single injected field of an existing TokenInterceptor. injectMembers resolves the
 * provider on every call and passes the manager to the static injectMTokenManager, which
 * TokenInterceptorFactory also calls. The direct assignment relies on the field being
 * package-visible.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenInterceptorMembersInjector implements MembersInjector<TokenInterceptor> {
  private final Provider<QQMusicAccessTokenManager> mTokenManagerProvider;

  public TokenInterceptorMembersInjector(Provider<QQMusicAccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  public static MembersInjector<TokenInterceptor> create(
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptorMembersInjector(mTokenManagerProvider);
  }

  @Override
  public void injectMembers(TokenInterceptor instance) {
    injectMTokenManager(instance, mTokenManagerProvider.get());
  }

  public static void injectMTokenManager(TokenInterceptor instance,
      QQMusicAccessTokenManager mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }
}
