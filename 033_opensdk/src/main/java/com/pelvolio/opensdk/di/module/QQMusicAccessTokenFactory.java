/*
 * Supplies the QQMusicAccessToken for injection. Each get() takes the AccessTokenManager from its
 * provider and asks RequestParamsModule.provideAccessToken for the token. It throws
 * NullPointerException with a fixed message if that returns null, and it keeps no token between
 * calls.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QQMusicAccessTokenFactory implements Factory<QQMusicAccessToken> {
  private final Provider<AccessTokenManager> accessTokenProvider;

  public QQMusicAccessTokenFactory(Provider<AccessTokenManager> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideAccessToken(accessTokenProvider);
  }

  public static QQMusicAccessToken provideAccessToken(Provider<AccessTokenManager> provider) {
    // Resolving the provider here rather than in the constructor defers the manager lookup until a
    // token is requested.
    return proxyProvideAccessToken(provider.get());
  }

  public static QQMusicAccessTokenFactory create(Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicAccessTokenFactory(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken proxyProvideAccessToken(AccessTokenManager tokenManager) {
    return Preconditions.checkNotNull(RequestParamsModule.provideAccessToken(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
