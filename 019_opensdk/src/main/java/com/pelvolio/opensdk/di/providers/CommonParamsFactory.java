/*
 * Supplies the common request parameters by calling SdkParamsModule.provideCommonParams with a
 * profile and an access token pulled from their providers on every get. The module stamps the
 * timestamp from the system clock, so each get returns a new map with a fresh timestamp. The
 * optional user id, openid and token keys reflect what the token holds at that moment. The static
 * provideCommonParams accepts already resolved values, and both paths throw NullPointerException
 * with the given message if the module returns null.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamsFactory implements Factory<Map<String, String>> {
  private final SdkParamsModule module;

  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public CommonParamsFactory(SdkParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyCommonParams(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyCommonParams(SdkParamsModule instance,
      Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    return Preconditions.checkNotNull(instance.provideCommonParams(profileProvider.get(), accessTokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonParamsFactory create(SdkParamsModule module,
      Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    return new CommonParamsFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideCommonParams(SdkParamsModule instance,
      KaolaProfile profile, KaolaAccessToken accessToken) {
    return Preconditions.checkNotNull(instance.provideCommonParams(profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
