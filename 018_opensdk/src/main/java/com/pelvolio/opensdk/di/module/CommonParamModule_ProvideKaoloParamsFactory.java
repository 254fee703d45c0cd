/*
 * Dagger Factory for the KaolaParam map. Each get resolves the current profile and access token
 * and has the module build a new signed map, so the sign is recomputed for every request.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/** This class should be private. Write code as if it were private. */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CommonParamModule_ProvideKaoloParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  // The profile and token providers are kept so both are resolved anew on each get.
  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public CommonParamModule_ProvideKaoloParamsFactory(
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

  // The static form lets the component build the map straight from providers without holding a
  // factory instance.
  public static Map<String, String> provideInstance(
      CommonParamModule module,
      Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    // The profile is resolved before the token; each comes from its qualified binding in the
    // enclosing component.
    return proxyProvideKaoloParams(module, profileProvider.get(), accessTokenProvider.get());
  }

  // Only stores its arguments; nothing is resolved until get is called.
  public static CommonParamModule_ProvideKaoloParamsFactory create(
      CommonParamModule module,
      Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new CommonParamModule_ProvideKaoloParamsFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideKaoloParams(
      CommonParamModule instance, KaolaProfile profile, KaolaAccessToken accessToken) {
    // A null map from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideKaolaParams(profile, accessToken),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
