/*
 * Supplies the KaolaAccessToken for injection. On each get() it takes an AccessTokenManager from
 * its provider and passes it to the module's provideKaolaAccessToken, and it rejects a null
 * result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  private final KaolaParamsModule module;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public KaolaAccessTokenFactory(KaolaParamsModule module,

      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideAccessToken(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideAccessToken(KaolaParamsModule instance,
      Provider<AccessTokenManager> provider) {
    // The manager is resolved at call time, so each get() uses the provider's current instance
    // rather than one captured at construction.
    return proxyProvideAccessToken(instance, provider.get());
  }

  public static KaolaAccessTokenFactory create(KaolaParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new KaolaAccessTokenFactory(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken proxyProvideAccessToken(KaolaParamsModule instance,
      AccessTokenManager tokenManager) {
    // A null token throws NullPointerException with this message instead of reaching the parameter
    // maps.
    return Preconditions.checkNotNull(instance.provideKaolaAccessToken(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
