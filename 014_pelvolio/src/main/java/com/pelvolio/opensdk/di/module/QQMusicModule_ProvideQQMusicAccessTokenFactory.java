/*
 * Dagger factory for QQMusicAccessToken: it stores an AccessTokenManager provider, and each get
 * fetches the manager and returns the token from QQMusicModule.provideQQMusicAccessToken.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QQMusicModule_ProvideQQMusicAccessTokenFactory
    implements Factory<QQMusicAccessToken> {

  /**
   * Queried on every get rather than holding a manager, so the lookup is repeated per request.
   */
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public QQMusicModule_ProvideQQMusicAccessTokenFactory(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideInstance(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideInstance(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return proxyProvideQQMusicAccessToken(accessTokenManagerProvider.get());
  }

  public static QQMusicModule_ProvideQQMusicAccessTokenFactory create(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicModule_ProvideQQMusicAccessTokenFactory(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken proxyProvideQQMusicAccessToken(
      AccessTokenManager accessTokenManager) {
    // If the manager has no token and returns null, this throws NullPointerException instead of
    // passing null on, so callers of this factory never see a null token.
    return Preconditions.checkNotNull(
        QQMusicModule.provideQQMusicAccessToken(accessTokenManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
