/*
 * Dagger Factory for the @QQRefreshParams map. Each get() resolves the token and an empty map and
 * calls AuthParamsModule.provideQqLoginParams. That method writes cmd "2", the access token, the
 * open id, the refresh token and a secret hashed from the open id.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QqLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public QqLoginParamsFactory(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideQqLoginParams(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideQqLoginParams(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // Both providers are queried on every call, so the secret always matches the open id of the
    // token fetched for this call.
    return provideQqLoginParamsFromValues(accessTokenProvider.get(), paramsProvider.get());
  }

  public static QqLoginParamsFactory create(Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new QqLoginParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideQqLoginParamsFromValues(
      QQMusicAccessToken qqMusicAccessToken, HashMap<String, String> params) {
    // If the module returns null, checkNotNull throws NullPointerException with the message given.
    return Preconditions.checkNotNull(AuthParamsModule.provideQqLoginParams(qqMusicAccessToken, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
