/*
 * Supplies the AccessTokenManager binding by calling CoreModule.provideAccessTokenManager and
 * turning a null result into a NullPointerException with a fixed message. The factory keeps no
 * state, so one shared INSTANCE serves every caller. The get, provideInstance and proxy methods
 * all end in that same module call.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessTokenManagerFactory implements Factory<AccessTokenManager> {
  private static final AccessTokenManagerFactory INSTANCE = new AccessTokenManagerFactory();

  @Override
  public AccessTokenManager get() {
    return provideInstance();
  }

  public static AccessTokenManager provideInstance() {
    return proxyProvideAccessTokenManager();
  }

  public static AccessTokenManagerFactory create() {
    return INSTANCE;
  }

  public static AccessTokenManager proxyProvideAccessTokenManager() {
    return Preconditions.checkNotNull(CoreModule.provideAccessTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
