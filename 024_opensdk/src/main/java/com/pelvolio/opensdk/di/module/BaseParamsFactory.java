/*
 * Builds the base request-parameter map from three providers: a profile manager, a parameter map
 * and an access token. It hands all three to ParamsModule.provideBaseParams, which writes into the
 * given map and returns that same map. Each get call resolves all three providers again, so it
 * fills whichever map the params provider supplies at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class BaseParamsFactory implements Factory<Map<String, String>> {
  private final Provider<QQMusicProfileManger> profileProvider;

  /**
   * Source of the map that provideBaseParams fills in place; if this provider handed back a shared
   * map, each get would add entries to that same map.
   */
  private final Provider<Map<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> accessTokenProvider;

  public BaseParamsFactory(Provider<QQMusicProfileManger> profileProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {

    this.profileProvider = profileProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(profileProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> provideInstance(Provider<QQMusicProfileManger> profileProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return provideBaseParams(profileProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  public static BaseParamsFactory create(Provider<QQMusicProfileManger> profileProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return new BaseParamsFactory(profileProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> provideBaseParams(QQMusicProfileManger profile,
      Map<String, String> params, QQMusicAccessToken accessToken) {
    // The returned map is the very object passed in as params, now holding the base entries; a
    // null return throws NullPointerException here.
    return Preconditions.checkNotNull(ParamsModule.provideBaseParams(profile, params, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
