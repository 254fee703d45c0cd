/*
 * Dagger Factory for the @RefreshParamsQualifier map. Each get() resolves the token and an empty
 * map and calls AuthParamsModule.provideRefreshParams. That method writes refresh_key "1", the
 * music id and key, the open id, the refresh token and a secret hashed from the music id.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class RefreshParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public RefreshParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideRefreshParams(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideRefreshParams(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // The token is fetched before the map, and both are fetched again on each call, so the secret
    // always matches the music id in the same map.
    return provideRefreshParamsFromValues(accessTokenProvider.get(), paramsProvider.get());
  }

  public static RefreshParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new RefreshParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideRefreshParamsFromValues(
      QQMusicAccessToken qqMusicAccessToken, HashMap<String, String> params) {
    // If the module returns null, checkNotNull throws NullPointerException with the message given.
    return Preconditions.checkNotNull(AuthParamsModule.provideRefreshParams(qqMusicAccessToken, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
