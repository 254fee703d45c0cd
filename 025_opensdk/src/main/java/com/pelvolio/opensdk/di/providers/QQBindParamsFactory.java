/*
 * Builds the parameter map for a bind request. On each get call it takes the current access token
 * and a base map from their providers. It then writes command "3" and the token's access token and
 * open id into that map.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QQBindParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private QQBindParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return fromProviders(accessTokenProvider, paramsProvider);
  }

  public static QQBindParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new QQBindParamsFactory(accessTokenProvider, paramsProvider);
  }

  private static HashMap<String, String> fromProviders(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return buildQqBindParams(accessTokenProvider.get(), paramsProvider.get());
  }

  /**
   * The token must be non-null, as its getters are called without a check. The map passed in is
   * changed and returned as is, so any entries the base provider already put there stay alongside
   * these three.
   */
  private static HashMap<String, String> buildQqBindParams(final QQMusicAccessToken accessToken, final HashMap<String, String> hashMap) {
    HashMap<String, String> params = hashMap;
    params.put("cmd", "3");
    params.put("qq_access_token", accessToken.getToken());
    params.put("qq_openid", accessToken.getOpenId());
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
