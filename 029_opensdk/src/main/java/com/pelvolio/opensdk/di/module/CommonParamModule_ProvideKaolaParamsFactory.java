/*
 * Supplies the Kaola parameter map on demand by pulling a profile and an access token from the two
 * providers and handing them to the module's provideKaolaParams. Each get call repeats this, so
 * the map reflects the token current at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideKaolaParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public CommonParamModule_ProvideKaolaParamsFactory(
      CommonParamModule module,
      Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideInstance(
      CommonParamModule module,
      Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    // Both providers are read here once per call, and nothing is cached in the factory.
    return proxyProvideKaolaParams(module, profileProvider.get(), accessTokenProvider.get());
  }

  public static CommonParamModule_ProvideKaolaParamsFactory create(
      CommonParamModule module,
      Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    // The factory only keeps references; nothing is resolved until get is called.
    return new CommonParamModule_ProvideKaolaParamsFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideKaolaParams(
      CommonParamModule instance,
      KaolaProfile kaolaProfile,
      KaolaAccessToken accessToken) {
    // A null map from the module raises NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(instance.provideKaolaParams(kaolaProfile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
