/*
 * Supplies the common request-parameter map to Dagger. Each get() pulls a profile manager, a
 * parameter map and an access token from its three providers, then passes them to
 * ParamsModule.provideCommonParams, which fills the map it was given. The result is null-checked,
 * so a null from the module becomes a NullPointerException with a fixed message. The constructor
 * and create() only store the module and providers, and nothing is resolved until get().
 */
package com.pelvolio.opensdk.di.params;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicProfileManger> profileProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> tokenProvider;

  public ParamsFactory(ParamsModule module, Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> tokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.paramsProvider = paramsProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public HashMap<String, String> get() {
    // Nothing is cached, so repeated get() calls ask every provider and the module again.
    return resolveDependencies(module, profileProvider, paramsProvider, tokenProvider);
  }

  public static HashMap<String, String> resolveDependencies(ParamsModule module,
      Provider<QQMusicProfileManger> profileProvider, Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> tokenProvider) {
    // Java evaluates the arguments left to right, so the providers are resolved in order: profile,
    // then map, then token.
    return ParamsFactory.provideNonNull(module, profileProvider.get(), paramsProvider.get(), tokenProvider.get());
  }

  public static ParamsFactory create(ParamsModule module,
      Provider<QQMusicProfileManger> profileProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> tokenProvider) {
    return new ParamsFactory(module, profileProvider, paramsProvider, tokenProvider);
  }

  public static HashMap<String, String> provideNonNull(ParamsModule instance, QQMusicProfileManger profileManger,
      HashMap<String, String> paramsMap, QQMusicAccessToken tokenManager) {
    return Preconditions.checkNotNull(instance.provideCommonParams(profileManger, paramsMap, tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
