/*
 * Supplies a new, empty KaolaAccessToken on every get and from both static methods; create always
 * returns the same stateless factory instance.
 */
package com.pelvolio.opensdk.account.token;

import dagger.internal.Factory;

public final class KaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  private static final KaolaAccessTokenFactory INSTANCE = new KaolaAccessTokenFactory();

  @Override
  public KaolaAccessToken get() {
    return provideAccessToken();
  }

  public static KaolaAccessToken provideAccessToken() {
    return new KaolaAccessToken();
  }

  public static KaolaAccessTokenFactory create() {
    return INSTANCE;
  }

  public static KaolaAccessToken newAccessToken() {
    return new KaolaAccessToken();
  }
}
