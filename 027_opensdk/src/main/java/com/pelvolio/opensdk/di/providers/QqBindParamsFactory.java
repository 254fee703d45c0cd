/*
 * Dagger Factory for the @QQUserInfoParams map. Each get() resolves the token and an empty map,
 * then AuthParamsModule.provideQqBindParams writes cmd "3" and the token's access token and open
 * id into that map and returns it.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QqBindParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public QqBindParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideQqBindParams(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideQqBindParams(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // The token is fetched before the map, and both providers are queried on each call, so the map
    // holds the token current at that moment.
    return provideQqBindParamsFromValues(accessTokenProvider.get(), paramsProvider.get());
  }

  public static QqBindParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new QqBindParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideQqBindParamsFromValues(
      QQMusicAccessToken qqMusicAccessToken, HashMap<String, String> params) {
    // If the module returns null, checkNotNull throws NullPointerException with the message given.
    return Preconditions.checkNotNull(AuthParamsModule.provideQqBindParams(qqMusicAccessToken, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
