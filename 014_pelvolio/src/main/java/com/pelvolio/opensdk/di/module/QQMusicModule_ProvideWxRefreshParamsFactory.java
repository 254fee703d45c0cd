/*
 * Supplies the map of refresh parameters for dependency injection: get() pulls an access token and
 * a base parameter map from the two providers, passes them to
 * QQMusicModule.provideWxRefreshParams, and rejects a null result through
 * Preconditions.checkNotNull. The static create and proxy methods let callers build the factory,
 * or call the module method directly with the same null check.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class QQMusicModule_ProvideWxRefreshParamsFactory implements Factory<Map<String, String>> {
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<Map<String, String>> paramsProvider;

  public QQMusicModule_ProvideWxRefreshParamsFactory(
      Provider<QQMusicAccessToken> accessTokenProvider, Provider<Map<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> provideInstance(
      Provider<QQMusicAccessToken> accessTokenProvider, Provider<Map<String, String>> paramsProvider) {
    // Each call to get() asks both providers again, so how long a token or params map lives is set
    // by those providers, not here.
    return proxyProvideWxRefreshParams(accessTokenProvider.get(), paramsProvider.get());
  }

  public static QQMusicModule_ProvideWxRefreshParamsFactory create(
      Provider<QQMusicAccessToken> accessTokenProvider, Provider<Map<String, String>> paramsProvider) {
    return new QQMusicModule_ProvideWxRefreshParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> proxyProvideWxRefreshParams(
      QQMusicAccessToken accessToken, Map<String, String> params) {
    return Preconditions.checkNotNull(
        QQMusicModule.provideWxRefreshParams(accessToken, params),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
