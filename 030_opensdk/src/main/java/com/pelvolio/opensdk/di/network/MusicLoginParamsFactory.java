package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Supplies the MusicLoginParamsKey map: music id and key, open id, refresh token and the salted
 * secret, written into the base map.
 */
public final class MusicLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicAccessToken> tokenProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public MusicLoginParamsFactory(ParamsModule module, Provider<QQMusicAccessToken> tokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module, tokenProvider, paramsProvider);
  }

  public static HashMap<String, String> provideInstance(ParamsModule module,
      Provider<QQMusicAccessToken> tokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    // The token and base map are fetched on every call. The module writes into the map it
    // receives, so that map must not be shared between request kinds.
    return proxyAddMusicLoginParams(module, tokenProvider.get(), paramsProvider.get());
  }

  public static MusicLoginParamsFactory create(ParamsModule module,
      Provider<QQMusicAccessToken> tokenProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new MusicLoginParamsFactory(module, tokenProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyAddMusicLoginParams(ParamsModule instance,
      QQMusicAccessToken accessToken, HashMap<String, String> params) {
    // Throws a NullPointerException when addMusicLoginParams returns null.
    return Preconditions.checkNotNull(instance.addMusicLoginParams(accessToken, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
