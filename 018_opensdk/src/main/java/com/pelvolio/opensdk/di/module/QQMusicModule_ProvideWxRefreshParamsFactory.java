/*
 * Builds the refresh map for login type 3 accounts through QQMusicModule.provideWxRefreshParams.
 * get() passes the fields to provideInstance, which resolves the token manager and a base map and
 * gives them to the module through the static proxy. Nothing is cached, so each get() recomputes
 * the map, including the secret derived from the music id current at that moment.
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
public final class QQMusicModule_ProvideWxRefreshParamsFactory implements Factory<HashMap<String, String>> {
  private final QQMusicModule module;

  private final Provider<QQMusicAccessTokenManager> accessTokenManagerProvider;

  /**
   * Supplies the map that provideWxRefreshParams fills in place and returns.
   */
  private final Provider<HashMap<String, String>> paramsProvider;

  public QQMusicModule_ProvideWxRefreshParamsFactory(QQMusicModule module,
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
    // Both providers are read anew on every call, and the values go to the module in its declared
    // order: manager, then map.
    return proxyProvideWxRefreshParams(module, accessTokenManagerProvider.get(), paramsProvider.get());
  }

  public static QQMusicModule_ProvideWxRefreshParamsFactory create(QQMusicModule module,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new QQMusicModule_ProvideWxRefreshParamsFactory(module, accessTokenManagerProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyProvideWxRefreshParams(QQMusicModule instance,
      QQMusicAccessTokenManager accessTokenManager, HashMap<String, String> params) {
    // A null map from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideWxRefreshParams(accessTokenManager, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
