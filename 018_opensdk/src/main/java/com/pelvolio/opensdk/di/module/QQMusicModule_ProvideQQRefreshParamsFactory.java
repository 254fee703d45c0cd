/*
 * Builds the refresh parameter map through QQMusicModule.provideQQRefreshParams from a token
 * manager and a base map, both taken from injected Providers. get() calls provideInstance, which
 * resolves the manager, then the map, and passes them to the module through the static proxy.
 * Because nothing is stored, each get() rereads the manager's token, open id and refresh token
 * into a newly obtained map.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * QQMusicModule中的方法的工厂实现
 */
public final class QQMusicModule_ProvideQQRefreshParamsFactory implements Factory<HashMap<String, String>> {
  private final QQMusicModule module;

  private final Provider<QQMusicAccessTokenManager> accessTokenManagerProvider;

  /**
   * Supplies the map that provideQQRefreshParams fills and returns as its result.
   */
  private final Provider<HashMap<String, String>> paramsProvider;

  public QQMusicModule_ProvideQQRefreshParamsFactory(QQMusicModule module,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module, accessTokenManagerProvider, paramsProvider);
  }

  public static HashMap<String, String> provideInstance(QQMusicModule module,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // Manager first and map second, matching the parameter order of provideQQRefreshParams; both
    // providers are read on every call.
    return proxyProvideQQRefreshParams(module, accessTokenManagerProvider.get(), paramsProvider.get());
  }

  public static QQMusicModule_ProvideQQRefreshParamsFactory create(QQMusicModule module,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new QQMusicModule_ProvideQQRefreshParamsFactory(module, accessTokenManagerProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyProvideQQRefreshParams(QQMusicModule instance,
      QQMusicAccessTokenManager accessTokenManager, HashMap<String, String> params) {
    // A null map from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQQRefreshParams(accessTokenManager, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
