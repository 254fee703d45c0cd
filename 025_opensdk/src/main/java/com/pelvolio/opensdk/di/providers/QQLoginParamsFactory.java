/*
 * Builds the parameter map for a login request. Each get call takes the access token and a base
 * map from their providers. It adds command "2", the token's access token, open id and refresh
 * token, and a secret derived from the open id.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.sdk.core.util.MD5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QQLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private QQLoginParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return fromProviders(accessTokenProvider, paramsProvider);
  }

  public static QQLoginParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new QQLoginParamsFactory(accessTokenProvider, paramsProvider);
  }

  private static HashMap<String, String> fromProviders(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return buildQqLoginParams(accessTokenProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> buildQqLoginParams(final QQMusicAccessToken accessToken, final HashMap<String, String> hashMap) {
    HashMap<String, String> params = hashMap;
    params.put("cmd", "2");
    params.put("qq_access_token", accessToken.getToken());
    params.put("qq_openid", accessToken.getOpenId());
    params.put("qq_refresh_token", accessToken.getRefreshToken());
    // The secret is the MD5 string of the open id followed by a fixed suffix, lowercased so the
    // value sent does not depend on the case MD5.getMD5Str returns. A null open id would be hashed
    // as the text "null" through string concatenation.
    String md5Str = MD5.getMD5Str(accessToken.getOpenId() + "<qq-login-salt>");
    params.put("secret", md5Str.toLowerCase());
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
