/*
 * Builds the QQ login parameter map. get() fetches a QQMusicAccessTokenManager and a base map from
 * its providers. It fills that map in place with cmd, access token, open id, refresh token and a
 * derived secret. All values come from the manager at call time, so each map reflects the current
 * login state.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.sdk.core.util.MD5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QqLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicAccessTokenManager> loginManagerProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private QqLoginParamsFactory(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override 
  public final HashMap<String, String> get() {
    return qqLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private HashMap<String, String> newQqLoginParams() {
    return qqLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> qqLoginParamsFromProviders(Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return qqLoginParams(loginManagerProvider.get(), paramsProvider.get());
  }

  public static QqLoginParamsFactory create(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new QqLoginParamsFactory(module, loginManagerProvider, paramsProvider);
  }

  private static HashMap<String, String> qqLoginParams(QQMusicAccessTokenManager loginManager, HashMap<String, String> params) {
    // cmd is "2" here, against "3" in the bind map.
    params.put("cmd", "2");
    params.put("qq_access_token", loginManager.getToken());
    params.put("qq_openid", loginManager.getOpenId());

    params.put("qq_refresh_token", loginManager.getRefreshToken());

    // The secret is derived from the open id. For example, open id abc gives the MD5 of abc
    // followed by the fixed QQ suffix, lowercased so the text has one casing whatever getMD5Str
    // returns. A null open id becomes the text null before hashing.
    params.put("secret", MD5.getMD5Str(loginManager.getOpenId() + "<qq-login-salt>").toLowerCase());
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
