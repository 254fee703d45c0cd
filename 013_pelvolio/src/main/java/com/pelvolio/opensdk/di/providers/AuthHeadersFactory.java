/*
 * Supplies the map that SdkParamsModule.provideSignedParams returns for a KaolaProfile and a
 * KaolaAccessToken, using the same Factory pattern as the other header factories in this package.
 * get() forwards its providers to proxyProvideAuthHeaders, which resolves the profile and then the
 * token and passes both to provideAuthHeaders. No result is kept between calls, so a later get()
 * uses whatever profile and token the providers yield then.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AuthHeadersFactory implements Factory<Map<String, String>> {
  private final SdkParamsModule module;

  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public AuthHeadersFactory(SdkParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideAuthHeaders(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideAuthHeaders(SdkParamsModule instance, Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    return provideAuthHeaders(instance, profileProvider.get(), accessTokenProvider.get());
  }

  public static AuthHeadersFactory create(SdkParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new AuthHeadersFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideAuthHeaders(SdkParamsModule instance, KaolaProfile profile, KaolaAccessToken token) {
    // A null map from provideSignedParams fails here with a NullPointerException instead of
    // reaching callers of get().
    return Preconditions.checkNotNull(instance.provideSignedParams(profile, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
