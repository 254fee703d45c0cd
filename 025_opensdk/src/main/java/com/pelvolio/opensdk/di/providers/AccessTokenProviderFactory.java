/*
 * Supplies the current access token on demand: each get() asks the token manager from the injected
 * provider for its token, and Preconditions.checkNotNull throws a NullPointerException with a
 * fixed message when that token is null, so no consumer receives a null token. Instances come only
 * from create(), because the constructor is private; provideInstance and proxyProvideAccessToken
 * run the same lookup from a provider or from a manager already in hand.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenProviderFactory implements Factory<KaolaAccessToken> {
  private final ApiParamsModule module;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  private AccessTokenProviderFactory(
      ApiParamsModule module, Provider<AccessTokenManager> accessTokenManagerProvider) {  
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {  
    // The token is read from the manager on every call rather than kept, so a token replaced
    // inside the manager is seen by the next get().
    return Preconditions.checkNotNull(
        accessTokenManagerProvider.get().getKaolaToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static KaolaAccessToken provideInstance(Provider<AccessTokenManager> accessTokenManagerProvider) {
    return Preconditions.checkNotNull(
        accessTokenManagerProvider.get().getKaolaToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccessTokenProviderFactory create(
      ApiParamsModule module, Provider<AccessTokenManager> accessTokenManagerProvider) {  
    return new AccessTokenProviderFactory(module, accessTokenManagerProvider);
  }

  private static KaolaAccessToken proxyProvideAccessToken(AccessTokenManager accessTokenManager) {  
    return Preconditions.checkNotNull(
        accessTokenManager.getKaolaToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
