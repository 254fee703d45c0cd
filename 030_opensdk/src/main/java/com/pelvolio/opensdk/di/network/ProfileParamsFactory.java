/*
 * Produces the profile parameter map by resolving the QQMusicProfileManger and a base map from
 * their providers and passing both to ParamsModule.addProfileParams. That method copies the app
 * id, app key, sign, device id, client IP and timestamp into the map. Each get resolves both
 * providers afresh, and a null result from the module triggers a NullPointerException.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.QQMusicProfileManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ProfileParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicProfileManger> profileProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public ProfileParamsFactory(ParamsModule module, Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module, profileProvider, paramsProvider);
  }

  public static HashMap<String, String> provideInstance(ParamsModule module,
      Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // The object returned is the same map that paramsProvider supplied, now holding the six
    // profile keys; callers get no copy.
    return proxyAddProfileParams(module, profileProvider.get(), paramsProvider.get());
  }

  public static ProfileParamsFactory create(ParamsModule module,
      Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new ProfileParamsFactory(module, profileProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyAddProfileParams(ParamsModule instance,
      QQMusicProfileManger profile, HashMap<String, String> params) {
    return Preconditions.checkNotNull(instance.addProfileParams(profile, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
