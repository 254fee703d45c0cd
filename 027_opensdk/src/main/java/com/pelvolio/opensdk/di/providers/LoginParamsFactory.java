/*
 * Dagger Factory for the common login parameter map. Each get() resolves the profile manager, an
 * empty map and the token from its three providers. It passes them to
 * AuthParamsModule.provideLoginParams, which fills that map and returns it.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class LoginParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<QQMusicProfileManger> profileManagerProvider;

  /**
   * provideLoginParams writes into the map from this provider and returns that same map. A
   * provider that handed out a shared map would therefore see it changed.
   */
  private final Provider<HashMap<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> accessTokenProvider;

  public LoginParamsFactory(Provider<QQMusicProfileManger> profileManagerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideLoginParams(profileManagerProvider, paramsProvider, accessTokenProvider);
  }

  public static HashMap<String, String> provideLoginParams(
      Provider<QQMusicProfileManger> profileManagerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    // The providers are resolved in argument order on every call, so each result uses the token
    // and map current at that moment.
    return provideLoginParamsFromValues(profileManagerProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  public static LoginParamsFactory create(Provider<QQMusicProfileManger> profileManagerProvider,
      Provider<HashMap<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return new LoginParamsFactory(profileManagerProvider, paramsProvider, accessTokenProvider);
  }

  public static HashMap<String, String> provideLoginParamsFromValues(QQMusicProfileManger profileManager,
      HashMap<String, String> params, QQMusicAccessToken accessToken) {
    // checkNotNull rejects a null result with a NullPointerException carrying the message shown.
    // The token argument may itself be null, since provideLoginParams tests for that.
    return Preconditions.checkNotNull(AuthParamsModule.provideLoginParams(profileManager, params, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
