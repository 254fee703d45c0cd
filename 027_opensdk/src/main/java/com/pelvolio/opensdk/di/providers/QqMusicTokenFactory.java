/*
 * Dagger Factory for the @AccessTokenQualifier token. Each get() resolves the AccessTokenManager
 * and returns its current token through AuthParamsModule.provideQqMusicToken.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QqMusicTokenFactory implements Factory<QQMusicAccessToken> {
  private final Provider<AccessTokenManager> tokenManagerProvider;

  public QqMusicTokenFactory(Provider<AccessTokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideToken(tokenManagerProvider);
  }

  public static QQMusicAccessToken provideToken(Provider<AccessTokenManager> tokenManagerProvider) {
    return provideTokenFromManager(tokenManagerProvider.get());
  }

  public static QqMusicTokenFactory create(Provider<AccessTokenManager> tokenManagerProvider) {
    return new QqMusicTokenFactory(tokenManagerProvider);
  }

  public static QQMusicAccessToken provideTokenFromManager(AccessTokenManager tokenManager) {
    // If the manager returns null, checkNotNull throws NullPointerException here, so nothing
    // receives a null token through this factory.
    return Preconditions.checkNotNull(AuthParamsModule.provideQqMusicToken(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
