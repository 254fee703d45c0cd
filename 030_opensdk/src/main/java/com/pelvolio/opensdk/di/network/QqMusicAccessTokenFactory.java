/*
 * Resolves the QQMusicAccessToken by getting the AccessTokenManager from its provider and asking
 * ParamsModule.provideQqMusicAccessToken, which returns manager.getQQMusicToken. Nothing is
 * cached, so each get reads the manager's current token. A null token throws a
 * NullPointerException instead of being passed on.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QqMusicAccessTokenFactory implements Factory<QQMusicAccessToken> {
  private final ParamsModule module;

  private final Provider<AccessTokenManager> managerProvider;

  public QqMusicAccessTokenFactory(ParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideInstance(module, managerProvider);
  }

  public static QQMusicAccessToken provideInstance(ParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    // Failing here on a null token stops the ParamsModule add methods from dereferencing a null
    // token later.
    return proxyProvideQqMusicAccessToken(module, managerProvider.get());
  }

  public static QqMusicAccessTokenFactory create(ParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    return new QqMusicAccessTokenFactory(module, managerProvider);
  }

  public static QQMusicAccessToken proxyProvideQqMusicAccessToken(ParamsModule instance,
      AccessTokenManager manager) {
    return Preconditions.checkNotNull(instance.provideQqMusicAccessToken(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
