/*
 * Supplies the KaolaAccessToken by asking SdkParamsModule.provideAccessToken, using a token
 * manager taken from the provider. get resolves the manager anew on each call and goes through
 * proxyAccessToken, while the static provideAccessToken does the same with a manager already in
 * hand. Both reject a null result with a NullPointerException carrying the given message, so the
 * module method must not return null.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenFactory implements Factory<KaolaAccessToken> {
  private final SdkParamsModule module;

  private final Provider<KaolaAccessTokenManager> managerProvider;

  public AccessTokenFactory(SdkParamsModule module,
      Provider<KaolaAccessTokenManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return proxyAccessToken(module, managerProvider);
  }

  public static KaolaAccessToken proxyAccessToken(SdkParamsModule instance,
      Provider<KaolaAccessTokenManager> managerProvider) {
    return Preconditions.checkNotNull(instance.provideAccessToken(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccessTokenFactory create(SdkParamsModule module,
      Provider<KaolaAccessTokenManager> managerProvider) {
    return new AccessTokenFactory(module, managerProvider);
  }

  public static KaolaAccessToken provideAccessToken(SdkParamsModule instance,
      KaolaAccessTokenManager accessTokenManager) {
    return Preconditions.checkNotNull(instance.provideAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
