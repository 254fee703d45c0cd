/*
 * Provides the KaolaAccessToken by resolving an AccessTokenManager and passing it to
 * KaolaParamsModule.provideKaolaAccessToken. Nothing is cached. Each get() resolves the manager
 * and asks it for the token again, so the caller gets the token the manager holds at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KaolaAccessToken_Factory implements Factory<KaolaAccessToken> {
  private final KaolaParamsModule module;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public KaolaAccessToken_Factory(KaolaParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideKaolaAccessTokenFromProvider(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideKaolaAccessTokenFromProvider(KaolaParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    // The manager is resolved on each call here. Any scoping of it comes from the provider that
    // was passed in, not from this factory.
    return provideKaolaAccessTokenChecked(module, accessTokenManagerProvider.get());
  }

  public static KaolaAccessToken_Factory create(KaolaParamsModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new KaolaAccessToken_Factory(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideKaolaAccessTokenChecked(KaolaParamsModule module,
      AccessTokenManager accessTokenManager) {
    // A null token from the module fails here with a NullPointerException instead of being
    // injected into the maps that use it.
    return Preconditions.checkNotNull(module.provideKaolaAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
