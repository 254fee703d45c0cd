/*
 * Supplies the @AccessTokenQualifier KaolaAccessToken. get pulls the AccessTokenManager from its
 * provider, passes it to CommonParamModule.provideKaolaAccessToken and null-checks the result.
 * Nothing is stored between calls, so each get reflects the token the manager returns at that
 * moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamModule_ProvideKaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  private final CommonParamModule module;

  /**
   * The manager is fetched through a Provider at each get rather than at construction, so building
   * the factory does not create the manager. Whatever scoping that provider applies decides
   * whether the same manager comes back.
   */
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public CommonParamModule_ProvideKaolaAccessTokenFactory(CommonParamModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideInstance(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideInstance(CommonParamModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return proxyProvideKaolaAccessToken(module, accessTokenManagerProvider.get());
  }

  public static CommonParamModule_ProvideKaolaAccessTokenFactory create(CommonParamModule module,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new CommonParamModule_ProvideKaolaAccessTokenFactory(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken proxyProvideKaolaAccessToken(CommonParamModule instance,
      AccessTokenManager accessTokenManager) {
    // Throws NullPointerException with this message when getKaolaAccessToken returns null, since
    // the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideKaolaAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
