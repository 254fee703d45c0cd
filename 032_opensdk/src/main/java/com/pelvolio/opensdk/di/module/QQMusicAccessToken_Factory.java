/*
 * Provides the QQMusicAccessToken by resolving an AccessTokenManager and passing it to
 * QQMusicParamsModule.provideQQMusicAccessToken. No token is kept, so every get() asks the manager
 * again and returns the token it holds at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QQMusicAccessToken_Factory implements Factory<QQMusicAccessToken> {
  /**
   * A module instance is needed here because provideQQMusicAccessToken is an instance method,
   * unlike TokenModule's static provider.
   */
  private final QQMusicParamsModule module;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public QQMusicAccessToken_Factory(QQMusicParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideQQMusicAccessTokenFromProvider(module, accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideQQMusicAccessTokenFromProvider(
      QQMusicParamsModule module, Provider<AccessTokenManager> accessTokenManagerProvider) {
    return provideQQMusicAccessTokenChecked(module, accessTokenManagerProvider.get());
  }

  public static QQMusicAccessToken_Factory create(QQMusicParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicAccessToken_Factory(module, accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideQQMusicAccessTokenChecked(QQMusicParamsModule module,
      AccessTokenManager accessTokenManager) {
    // A null from getQQMusicToken makes this throw a NullPointerException with the message shown,
    // so the parameter maps never receive a null token.
    return Preconditions.checkNotNull(module.provideQQMusicAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
