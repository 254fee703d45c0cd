/*
 * Supplies the QQ token refresh parameter map through ParamsModule.provideQqRefreshParams, giving
 * it a credentials manager and a base map that get resolves from the providers each time. The
 * module copies cmd 3, the current QQ access token and the openid into that map as strings. A map
 * fetched earlier therefore keeps the old token, while a new get picks up the current one. The
 * static provideQqRefreshParams skips the providers, and both paths turn a null result into a
 * NullPointerException with the given message.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class QqRefreshParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicAccessTokenManager> credentialsProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public QqRefreshParamsFactory(ParamsModule module,
      Provider<QQMusicAccessTokenManager> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return proxyQqRefreshParams(module, credentialsProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyQqRefreshParams(ParamsModule instance,
      Provider<QQMusicAccessTokenManager> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return Preconditions.checkNotNull(instance.provideQqRefreshParams(credentialsProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QqRefreshParamsFactory create(ParamsModule module,
      Provider<QQMusicAccessTokenManager> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new QqRefreshParamsFactory(module, credentialsProvider, paramsProvider);
  }

  public static HashMap<String, String> provideQqRefreshParams(ParamsModule instance,
      QQMusicAccessTokenManager credentials, HashMap<String, String> params) {
    return Preconditions.checkNotNull(instance.provideQqRefreshParams(credentials, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
