/*
 * Supplies KaolaAccessToken objects from the no-argument constructor. get, newInstance and
 * createNew each return a new object per call, and getInstance hands out one shared factory with
 * no state.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;

public final class AccessTokenFactory implements Factory<KaolaAccessToken> {
  private static final AccessTokenFactory INSTANCE = new AccessTokenFactory();

  @Override
  public KaolaAccessToken get() {
    return newInstance();
  }

  public static KaolaAccessToken newInstance() {
    return new KaolaAccessToken();
  }

  public static AccessTokenFactory getInstance() {
    return INSTANCE;
  }

  public static KaolaAccessToken createNew() {
    return new KaolaAccessToken();
  }
}
