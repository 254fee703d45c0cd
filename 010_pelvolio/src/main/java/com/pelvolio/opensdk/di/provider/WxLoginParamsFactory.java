/*
 * Builds the wx login parameter map. get() fetches a QQMusicAccessTokenManager and a base map from
 * its providers. It writes refresh_key, music_id, music_key, wx_openid, wx_refresh_token and a
 * derived secret into that map, returning the same object. Every value is read from the manager at
 * call time.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.sdk.core.util.MD5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class WxLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicAccessTokenManager> loginManagerProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private WxLoginParamsFactory(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override 
  public final HashMap<String, String> get() {
    return wxLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private HashMap<String, String> newWxLoginParams() {
    return wxLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> wxLoginParamsFromProviders(Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return wxLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  public static WxLoginParamsFactory create(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new WxLoginParamsFactory(module, loginManagerProvider, paramsProvider);
  }

  private static HashMap<String, String> wxLoginParams(QQMusicAccessTokenManager loginManager, HashMap<String, String> params) {
    params.put("refresh_key", "1");
    // String.valueOf stores the music id as text, matching the String-only map.
    params.put("music_id", String.valueOf(loginManager.getMusicId()));
    params.put("music_key", loginManager.getMusicKey());
    params.put("wx_openid", loginManager.getOpenId());

    params.put("wx_refresh_token", loginManager.getRefreshToken());

    // The secret is keyed on the music id, not the open id as in the QQ login map. For example, id
    // 42 gives the MD5 of 42 followed by the fixed wx suffix, lowercased so the text has one
    // casing whatever getMD5Str returns.
    params.put("secret", MD5.getMD5Str(loginManager.getMusicId() + "<wx-login-salt>").toLowerCase());
    // Throws NullPointerException with this message only if params is null.
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
