/*
 * Produces the Kaola request parameter map by resolving the app profile and the Kaola access token
 * from their providers and passing both to KaolaParamsModule.provideKaolaParams. Each get queries
 * both providers again, so the timestamp and token fields in the returned map are current as of
 * that call. A null map from the module throws a NullPointerException.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class KaolaParamsFactory implements Factory<Map<String, String>> {
  private final KaolaParamsModule module;

  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> tokenProvider;

  public KaolaParamsFactory(KaolaParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> tokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, profileProvider, tokenProvider);
  }

  public static Map<String, String> provideInstance(KaolaParamsModule module,
      Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> tokenProvider) {
    // The profile provider is queried before the token provider. Both must return non-null values,
    // because provideKaolaParams dereferences each one without checking.
    return proxyProvideKaolaParams(module, profileProvider.get(), tokenProvider.get());
  }

  public static KaolaParamsFactory create(KaolaParamsModule module,
      Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> tokenProvider) {
    return new KaolaParamsFactory(module, profileProvider, tokenProvider);
  }

  public static Map<String, String> proxyProvideKaolaParams(KaolaParamsModule instance,
      KaolaProfile profile, KaolaAccessToken accessToken) {
    return Preconditions.checkNotNull(instance.provideKaolaParams(profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
