/*
 * Supplies the AccessTokenManager from TokenModule's static provider through one shared, stateless
 * factory, and rejects a null result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessTokenManager_Factory implements Factory<AccessTokenManager> {
  private static final AccessTokenManager_Factory INSTANCE = new AccessTokenManager_Factory();

  @Override
  public AccessTokenManager get() {
    // The unchecked path only forwards to the checked one. Either way, a null from TokenModule
    // becomes a NullPointerException carrying the message shown.
    return provideAccessTokenManagerUnchecked();
  }

  public static AccessTokenManager provideAccessTokenManagerUnchecked() {
    return provideAccessTokenManagerChecked();
  }

  public static AccessTokenManager_Factory create() {
    return INSTANCE;
  }

  public static AccessTokenManager provideAccessTokenManagerChecked() {
    return Preconditions.checkNotNull(TokenModule.provideAccessTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
