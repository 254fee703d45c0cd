/*
 * Builds TokenInterceptor objects for Dagger. get passes the three providers to provideInstance,
 * which constructs an interceptor and fills its fields through the static setters of
 * TokenInterceptor_MembersInjector. Each call asks every provider again, so whether interceptors
 * share the map, token manager or request object depends on how those providers are scoped.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private final Provider<HashMap<String, String>> loginInfoParamsProvider;

  private final Provider<QQMusicAccessTokenManager> mTokenManagerProvider;

  private final Provider<QQMusicRequest> mMusicRequestProvider;

  public TokenInterceptor_Factory(Provider<HashMap<String, String>> loginInfoParamsProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider,
      Provider<QQMusicRequest> mMusicRequestProvider) {
    this.loginInfoParamsProvider = loginInfoParamsProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mMusicRequestProvider = mMusicRequestProvider;
  }

  @Override
  public TokenInterceptor get() {
    // Nothing is cached here, so every call returns a distinct interceptor.
    return provideInstance(loginInfoParamsProvider, mTokenManagerProvider, mMusicRequestProvider);
  }

  public static TokenInterceptor provideInstance(
      Provider<HashMap<String, String>> loginInfoParamsProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider,
      Provider<QQMusicRequest> mMusicRequestProvider) {
    TokenInterceptor instance = new TokenInterceptor();
    // Fields are set in the order map, token manager, request; if a provider throws, the
    // half-filled instance is never returned.
    TokenInterceptor_MembersInjector.injectLoginInfoParams(instance, loginInfoParamsProvider.get());
    TokenInterceptor_MembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    TokenInterceptor_MembersInjector.injectMMusicRequest(instance, mMusicRequestProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is queried until get is called.
   */
  public static TokenInterceptor_Factory create(
      Provider<HashMap<String, String>> loginInfoParamsProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider,
      Provider<QQMusicRequest> mMusicRequestProvider) {
    return new TokenInterceptor_Factory(loginInfoParamsProvider, mTokenManagerProvider, mMusicRequestProvider);
  }

  /**
   * The interceptor returned here has none of the three fields set; they keep their default values
   * until injected.
   */
  public static TokenInterceptor newTokenInterceptor() {
    return new TokenInterceptor();
  }
}
