/*
 * Builds the parameter map for the wx login request. Each get call takes the access token and a
 * base map from their providers. It adds refresh_key "1", the token's music id, music key, open id
 * and refresh token, and a lowercased MD5 secret.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.sdk.core.util.MD5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class WxLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private WxLoginParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return fromProviders(accessTokenProvider, paramsProvider);
  }

  public static WxLoginParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new WxLoginParamsFactory(accessTokenProvider, paramsProvider);
  }

  private static HashMap<String, String> fromProviders(Provider<QQMusicAccessToken> accessTokenProvider, Provider<HashMap<String, String>> paramsProvider) {
    return buildWxLoginParams(accessTokenProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> buildWxLoginParams(final QQMusicAccessToken accessToken, final HashMap<String, String> hashMap) {
    HashMap<String, String> params = hashMap;
    params.put("refresh_key", "1");
    // The music id goes through String.valueOf, so it is stored in its text form.
    params.put("music_id", String.valueOf(accessToken.getMusicId()));
    params.put("music_key", accessToken.getMusicKey());
    params.put("wx_openid", accessToken.getOpenId());
    params.put("wx_refresh_token", accessToken.getRefreshToken());
    // The secret is the MD5 string of the music id followed by a fixed suffix, then lowercased.
    // The token must be non-null here, since every entry above reads from it without a check.
    String md5Str = MD5.getMD5Str(accessToken.getMusicId() + "<wx-login-salt>");
    params.put("secret", md5Str.toLowerCase());
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
