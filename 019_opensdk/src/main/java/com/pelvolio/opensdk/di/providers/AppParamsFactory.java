/*
 * Supplies the app parameter map from ParamsModule.provideAppParams, which fills the base map from
 * the provider with the account's app id, key, sign, device id, client ip and timestamp. Each get
 * resolves both providers anew and passes their values in. The returned map is therefore the same
 * object the base-params provider handed out, now filled. The static provideAppParams takes
 * already resolved values, and both paths turn a null result into a NullPointerException with the
 * given message.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicProfileManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class AppParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicProfileManger> profileProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public AppParamsFactory(ParamsModule module, Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return proxyAppParams(module, profileProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyAppParams(ParamsModule instance,
      Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return Preconditions.checkNotNull(instance.provideAppParams(profileProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppParamsFactory create(ParamsModule module,
      Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new AppParamsFactory(module, profileProvider, paramsProvider);
  }

  public static HashMap<String, String> provideAppParams(ParamsModule instance,
      QQMusicProfileManger profile, HashMap<String, String> params) {
    return Preconditions.checkNotNull(instance.provideAppParams(profile, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
