/*
 * Dagger Factory for the AccessTokenQualifier binding. Each get resolves the token manager from
 * its provider and passes it to CommonParamModule.provideKaolaAccessToken, so every request for
 * the binding reflects the manager's current token.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** This class should be private. Write code as if it were private. */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CommonParamModule_ProvideKaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  // module is the instance whose provider method is invoked; the manager provider stays unresolved
  // until get runs.
  private final CommonParamModule module;

  private final Provider<KaolaAccessTokenManager> accessTokenManagerProvider;

  public CommonParamModule_ProvideKaolaAccessTokenFactory(
      CommonParamModule module,
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideInstance(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideInstance(
      CommonParamModule module,
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    return proxyProvideKaolaAccessToken(module, accessTokenManagerProvider.get());
  }

  // Static entry used when wiring the component; it only stores the arguments and resolves nothing
  // yet.
  public static CommonParamModule_ProvideKaolaAccessTokenFactory create(
      CommonParamModule module,
      Provider<KaolaAccessTokenManager> accessTokenManagerProvider) {
    return new CommonParamModule_ProvideKaolaAccessTokenFactory(module, accessTokenManagerProvider);
  }

  public static KaolaAccessToken proxyProvideKaolaAccessToken(
      CommonParamModule instance,
      KaolaAccessTokenManager accessTokenManager) {
    // A null token from the module fails here with a NullPointerException carrying this message,
    // rather than reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideKaolaAccessToken(accessTokenManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
