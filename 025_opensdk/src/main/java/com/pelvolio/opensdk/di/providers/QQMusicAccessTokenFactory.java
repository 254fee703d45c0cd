/*
 * Supplies the current QQMusicAccessToken by asking the AccessTokenManager from its provider on
 * every get call, so the token is looked up afresh each time rather than held by this factory.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QQMusicAccessTokenFactory implements Factory<QQMusicAccessToken> {
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  private QQMusicAccessTokenFactory(Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return fromManager(accessTokenManagerProvider.get());
  }

  public static QQMusicAccessTokenFactory create(Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicAccessTokenFactory(accessTokenManagerProvider);
  }

  /**
   * A null token from the manager makes this throw NullPointerException with the given message
   * instead of returning null.
   */
  private static QQMusicAccessToken fromManager(AccessTokenManager manager) {
    return Preconditions.checkNotNull(manager.getQQMusicToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
