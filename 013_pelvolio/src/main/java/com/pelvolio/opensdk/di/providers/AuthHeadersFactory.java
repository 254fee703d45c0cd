package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.profile.Profile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AuthHeadersFactory implements Factory<Map<String, String>> {
  private final ApiModule module;

  private final Provider<Profile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public AuthHeadersFactory(ApiModule module, Provider<Profile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideAuthHeaders(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideAuthHeaders(ApiModule instance, Provider<Profile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    return provideAuthHeaders(instance, profileProvider.get(), accessTokenProvider.get());
  }

  public static AuthHeadersFactory create(ApiModule module, Provider<Profile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new AuthHeadersFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideAuthHeaders(ApiModule instance, Profile profile, KaolaAccessToken token1) {
    return Preconditions.checkNotNull(instance.provideAuthHeaders(profile, token1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
