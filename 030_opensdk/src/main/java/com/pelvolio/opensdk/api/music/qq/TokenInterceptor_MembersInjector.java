/*
 * Fills the three injectable fields of an existing TokenInterceptor: the login-info map, the
 * access token manager and the request object. injectMembers reads each provider once per call and
 * assigns the values through the static inject methods, which the factory also calls when it
 * constructs interceptors.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Provider;

public final class TokenInterceptor_MembersInjector implements MembersInjector<TokenInterceptor> {
  private final Provider<HashMap<String, String>> loginInfoParamsProvider;

  private final Provider<QQMusicAccessTokenManager> mTokenManagerProvider;

  private final Provider<QQMusicRequest> mMusicRequestProvider;

  public TokenInterceptor_MembersInjector(Provider<HashMap<String, String>> loginInfoParamsProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider,
      Provider<QQMusicRequest> mMusicRequestProvider) {
    this.loginInfoParamsProvider = loginInfoParamsProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mMusicRequestProvider = mMusicRequestProvider;
  }

  public static MembersInjector<TokenInterceptor> create(
      Provider<HashMap<String, String>> loginInfoParamsProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerProvider,
      Provider<QQMusicRequest> mMusicRequestProvider) {
    return new TokenInterceptor_MembersInjector(loginInfoParamsProvider, mTokenManagerProvider, mMusicRequestProvider);
  }

  @Override
  public void injectMembers(TokenInterceptor instance) {
    // Calling this again on the same instance replaces all three fields with whatever the
    // providers return at that moment.
    injectLoginInfoParams(instance, loginInfoParamsProvider.get());
    injectMTokenManager(instance, mTokenManagerProvider.get());
    injectMMusicRequest(instance, mMusicRequestProvider.get());
  }

  public static void injectLoginInfoParams(TokenInterceptor instance,
      HashMap<String, String> loginInfoParams) {
    // The map reference itself is stored, so changes made through another holder of that map are
    // visible to the interceptor.
    instance.loginInfoParams = loginInfoParams;
  }

  public static void injectMTokenManager(TokenInterceptor instance,
      QQMusicAccessTokenManager mTokenManager) {
    // Plain field writes with no null check, so a null from a provider is stored as is.
    instance.mTokenManager = mTokenManager;
  }

  public static void injectMMusicRequest(TokenInterceptor instance,
      QQMusicRequest mMusicRequest) {
    instance.mMusicRequest = mMusicRequest;
  }
}
