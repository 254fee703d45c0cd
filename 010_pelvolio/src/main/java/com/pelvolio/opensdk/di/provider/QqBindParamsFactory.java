/*
 * Builds the QQ bind parameter map. get() fetches a QQMusicAccessTokenManager and a base map from
 * its providers, then writes cmd, qq_access_token and qq_openid into that map and returns it.
 * Token and open id are read anew on each call, so a refreshed login shows up in the next map.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QqBindParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicAccessTokenManager> loginManagerProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private QqBindParamsFactory(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override 
  public final HashMap<String, String> get() {
    return qqBindParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private HashMap<String, String> newQqBindParams() {
    return qqBindParams(loginManagerProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> qqBindParamsFromProviders(Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return qqBindParams(loginManagerProvider.get(), paramsProvider.get());
  }

  public static QqBindParamsFactory create(ParamsModule module, Provider<QQMusicAccessTokenManager> loginManagerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new QqBindParamsFactory(module, loginManagerProvider, paramsProvider);
  }

  /**
   * Mutates and returns the map it is given, overwriting any earlier cmd, token or open id
   * entries. Null token or open id values are stored as null, since HashMap permits them.
   */
  private static HashMap<String, String> qqBindParams(QQMusicAccessTokenManager loginManager, HashMap<String, String> params) {
    params.put("cmd", "3");
    params.put("qq_access_token", loginManager.getToken());
    params.put("qq_openid", loginManager.getOpenId());
    // Throws NullPointerException with this message if params is null.
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
