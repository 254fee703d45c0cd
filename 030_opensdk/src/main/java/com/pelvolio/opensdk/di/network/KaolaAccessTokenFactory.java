/*
 * Resolves the current KaolaAccessToken. It fetches the AccessTokenManager from its provider and
 * asks KaolaParamsModule.provideKaolaAccessToken, which reads manager.getKaolaToken. No token is
 * cached here, so each get reads the manager again, and a null token makes Preconditions throw a
 * NullPointerException instead of returning null.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  private final KaolaParamsModule module;

  private final Provider<AccessTokenManager> managerProvider;

  public KaolaAccessTokenFactory(KaolaParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideInstance(module, managerProvider);
  }

  public static KaolaAccessToken provideInstance(KaolaParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    // A manager with no Kaola token fails at this point, before any params method tries to read
    // the user id, open id or token from it.
    return proxyProvideKaolaAccessToken(module, managerProvider.get());
  }

  public static KaolaAccessTokenFactory create(KaolaParamsModule module,
      Provider<AccessTokenManager> managerProvider) {
    return new KaolaAccessTokenFactory(module, managerProvider);
  }

  public static KaolaAccessToken proxyProvideKaolaAccessToken(KaolaParamsModule instance,
      AccessTokenManager manager) {
    return Preconditions.checkNotNull(instance.provideKaolaAccessToken(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
