/*
 * Dagger factory for the common QQ Music parameter map. It keeps three providers, for the profile
 * manager, a fresh parameter map and the access token, and each get fetches all three and hands
 * them to QQMusicModule.provideQQMusicCommonParam, which fills the map and returns it.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicModule_ProvideQQMusicCommonParamFactory
    implements Factory<Map<String, String>> {

  private final Provider<QQMusicProfileManger> profileMangerProvider;

  /**
   * The map taken from here is filled in place and returned as the result.
   */
  private final Provider<Map<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> accessTokenProvider;

  public QQMusicModule_ProvideQQMusicCommonParamFactory(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    this.profileMangerProvider = profileMangerProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(profileMangerProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> provideInstance(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    // The three providers are read in argument order: profile manager, then map, then token.
    return proxyProvideQQMusicCommonParam(
        profileMangerProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  public static QQMusicModule_ProvideQQMusicCommonParamFactory create(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return new QQMusicModule_ProvideQQMusicCommonParamFactory(
        profileMangerProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideQQMusicCommonParam(
      QQMusicProfileManger profileManger,
      Map<String, String> params,
      QQMusicAccessToken accessToken) {
    // The module method returns the map it was given, so a non-null map from the provider always
    // passes this check.
    return Preconditions.checkNotNull(
        QQMusicModule.provideQQMusicCommonParam(profileManger, params, accessToken),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
