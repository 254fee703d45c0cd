/*
 * Supplies the QQMusicAccessToken for injection by resolving an AccessTokenManager from its
 * provider and passing it to ParamsModule.provideAccessToken. The instance path get calls
 * provideInstance, which delegates to the static provideAccessToken. Both paths therefore share
 * one null check.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenFactory implements Factory<QQMusicAccessToken> {
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public AccessTokenFactory(Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideInstance(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideInstance(Provider<AccessTokenManager> accessTokenManagerProvider) {
    return provideAccessToken(accessTokenManagerProvider.get());
  }

  public static AccessTokenFactory create(Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new AccessTokenFactory(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideAccessToken(AccessTokenManager accessTokenManager) {
    // If the manager returns a null token, this throws NullPointerException with this message
    // instead of injecting null, so consumers of this factory always receive a token object.
    return Preconditions.checkNotNull(ParamsModule.provideAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
