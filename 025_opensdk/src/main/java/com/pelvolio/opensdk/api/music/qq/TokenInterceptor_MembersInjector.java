/*
 * Sets the token manager on an existing TokenInterceptor. injectMembers fetches a value from the
 * provider on every call and assigns it straight to the package-visible field. The static
 * injectMTokenManager is also used by TokenInterceptor_Factory.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenInterceptor_MembersInjector implements MembersInjector<TokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public TokenInterceptor_MembersInjector(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  public static MembersInjector<TokenInterceptor> create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new TokenInterceptor_MembersInjector(mTokenManagerProvider);
  }

  @Override
  public final void injectMembers(TokenInterceptor instance) {
    // Injecting the same interceptor again replaces its manager with whatever the provider returns
    // now.
    injectMTokenManager(instance, mTokenManagerProvider.get());
  }

  public static void injectMTokenManager(TokenInterceptor instance,
      AccessTokenManager mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }
}
