/*
 * Hands AccessTokenManager to Dagger by calling the static AppModule.provideAccessTokenManager and
 * rejecting a null result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessTokenManagerFactory implements Factory<AccessTokenManager> {
  /**
   * The factory holds no state, so this one shared instance serves every create call.
   */
  private static final AppModule_ProvideAccessTokenManagerFactory INSTANCE = new AppModule_ProvideAccessTokenManagerFactory();

  @Override
  public AccessTokenManager get() {
    return provideInstance();
  }

  public static AccessTokenManager provideInstance() {
    return proxyProvideAccessTokenManager();
  }

  public static AppModule_ProvideAccessTokenManagerFactory create() {
    return INSTANCE;
  }

  public static AccessTokenManager proxyProvideAccessTokenManager() {
    // checkNotNull throws NullPointerException with this message if getInstance returns null;
    // nothing is cached here, so each get calls it again.
    return Preconditions.checkNotNull(AppModule.provideAccessTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
