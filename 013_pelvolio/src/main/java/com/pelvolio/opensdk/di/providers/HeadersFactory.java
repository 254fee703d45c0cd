package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.profile.Profile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class HeadersFactory implements Factory<Map<String, String>> {
  private final ApiModule module;

  private final Provider<Profile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public HeadersFactory(ApiModule module, Provider<Profile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideHeaders(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideHeaders(ApiModule instance, Provider<Profile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    return provideHeaders(instance, profileProvider.get(), accessTokenProvider.get());
  }

  public static HeadersFactory create(ApiModule module, Provider<Profile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new HeadersFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideHeaders(ApiModule instance, Profile profile, KaolaAccessToken token1) {
    return Preconditions.checkNotNull(instance.provideHeaders(profile, token1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
