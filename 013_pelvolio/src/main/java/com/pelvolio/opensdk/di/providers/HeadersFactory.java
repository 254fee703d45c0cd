/*
 * Supplies the map from SdkParamsModule.provideCommonParams, built from a KaolaProfile and a
 * KaolaAccessToken. It takes the same inputs as AuthHeadersFactory but calls a different module
 * method, so the two maps need not match. get() resolves both providers through
 * proxyProvideHeaders on every call and passes the values to provideHeaders, with nothing cached.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class HeadersFactory implements Factory<Map<String, String>> {
  private final SdkParamsModule module;

  private final Provider<KaolaProfile> profileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public HeadersFactory(SdkParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideHeaders(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideHeaders(SdkParamsModule instance, Provider<KaolaProfile> profileProvider, Provider<KaolaAccessToken> accessTokenProvider) {
    // Java evaluates arguments left to right, so the profile provider is called before the token
    // provider.
    return provideHeaders(instance, profileProvider.get(), accessTokenProvider.get());
  }

  public static HeadersFactory create(SdkParamsModule module, Provider<KaolaProfile> profileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new HeadersFactory(module, profileProvider, accessTokenProvider);
  }

  public static Map<String, String> provideHeaders(SdkParamsModule instance, KaolaProfile profile, KaolaAccessToken token) {
    // A null result from provideCommonParams throws a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCommonParams(profile, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
