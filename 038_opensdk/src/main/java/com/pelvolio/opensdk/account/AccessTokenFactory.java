package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class AccessTokenFactory implements Factory<AccessToken> {
  private static final AccessTokenFactory INSTANCE = new AccessTokenFactory();

  @Override
  public AccessToken get() {
    return newInstance();
  }

  public static AccessToken newInstance() {
    return new AccessToken();
  }

  public static AccessTokenFactory getInstance() {
    return INSTANCE;
  }

  public static AccessToken createNew() {
    return new AccessToken();
  }
}
