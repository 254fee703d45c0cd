/*
 * Builds the map bound under @RuntimeQualifier by resolving the access token and a parameter map
 * from its providers and passing both to ParamsModule.provideWxLoginParams. That method writes the
 * music id, music key, wx-prefixed fields and a hash into the map and returns it. Each get
 * resolves both providers again, token first.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class WxLoginParamsFactory implements Factory<Map<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  /**
   * Supplies the map that provideWxLoginParams fills in place and returns as this factory's
   * result.
   */
  private final Provider<Map<String, String>> paramsProvider;

  public WxLoginParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {

    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> provideInstance(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {
    return provideWxLoginParams(accessTokenProvider.get(), paramsProvider.get());
  }

  public static WxLoginParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {
    return new WxLoginParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> provideWxLoginParams(QQMusicAccessToken accessToken,
      Map<String, String> params) {
    // The module hands back the map it was given, so the result is the params provider's map with
    // the added keys; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(ParamsModule.provideWxLoginParams(accessToken, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
