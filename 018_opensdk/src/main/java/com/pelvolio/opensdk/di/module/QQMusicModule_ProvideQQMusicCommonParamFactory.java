/*
 * Produces the common parameter map from QQMusicModule.provideQQMusicCommonParam by gathering its
 * three inputs from injected Providers. get() hands the fields to provideInstance, which resolves
 * the profile manager, the base map and the token manager, then calls the module through the
 * static proxy. The returned map is the one obtained from paramsProvider, filled in place. Nothing
 * is cached, so every get() resolves all three providers again and picks up the token state
 * current at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * QQMusicModule中的方法的工厂实现
 */
public final class QQMusicModule_ProvideQQMusicCommonParamFactory implements Factory<HashMap<String, String>> {
  private final QQMusicModule module;

  private final Provider<QQMusicProfileManger> profileMangerProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private final Provider<QQMusicAccessTokenManager> accessTokenManagerProvider;

  public QQMusicModule_ProvideQQMusicCommonParamFactory(QQMusicModule module,
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider) {
    this.module = module;
    this.profileMangerProvider = profileMangerProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module, profileMangerProvider, paramsProvider, accessTokenManagerProvider);
  }

  public static HashMap<String, String> provideInstance(QQMusicModule module,
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider) {
    // Each provider is read once per call, and the results are passed in the order
    // provideQQMusicCommonParam expects: profile manager, map, token manager.
    return proxyProvideQQMusicCommonParam(module, profileMangerProvider.get(), paramsProvider.get(),
        accessTokenManagerProvider.get());
  }

  public static QQMusicModule_ProvideQQMusicCommonParamFactory create(QQMusicModule module,
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicModule_ProvideQQMusicCommonParamFactory(module, profileMangerProvider, paramsProvider,
        accessTokenManagerProvider);
  }

  public static HashMap<String, String> proxyProvideQQMusicCommonParam(QQMusicModule instance,
      QQMusicProfileManger profileManger, HashMap<String, String> params,
      QQMusicAccessTokenManager accessTokenManager) {
    // A null from the module raises a NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideQQMusicCommonParam(profileManger, params, accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
