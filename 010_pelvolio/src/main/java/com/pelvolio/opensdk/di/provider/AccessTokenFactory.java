/*
 * Supplies the current access token to Dagger. Each get() call asks the token manager provider for
 * a manager and returns that manager's token. A null token becomes a NullPointerException through
 * Preconditions.checkNotNull, so get() never returns null. The constructor is private, so outside
 * code builds instances only through create.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenFactory implements Factory<KaolaAccessToken> {
  private final RequestParamsModule module;
  private final Provider<KaolaAccessTokenManager> accessTokenManagerProvider;

  private AccessTokenFactory(
      RequestParamsModule module,
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  private KaolaAccessToken provideInstance() {
    return provideAccessToken(accessTokenManagerProvider.get());
  }

  private static KaolaAccessToken provideFromProvider(
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    return provideAccessToken(accessTokenManagerProvider.get());
  }

  @Override
  public KaolaAccessToken get() {
    // Nothing is cached here. Every call asks the provider again and reads the token at that
    // moment, so a token replaced in the manager is returned on the next call.
    return Preconditions.checkNotNull(
        accessTokenManagerProvider.get().getAccessToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccessTokenFactory create(
      RequestParamsModule module,
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    return new AccessTokenFactory(module, accessTokenManagerProvider);
  }

  private static KaolaAccessToken provideAccessToken(KaolaAccessTokenManager manager) {
    return Preconditions.checkNotNull(
        manager.getAccessToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
