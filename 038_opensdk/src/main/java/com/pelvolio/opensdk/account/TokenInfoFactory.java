package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class TokenInfoFactory implements Factory<TokenInfo> {
  private static final TokenInfoFactory INSTANCE = new TokenInfoFactory();

  @Override
  public TokenInfo get() {
    return newInstance();
  }

  public static TokenInfo newInstance() {
    return new TokenInfo();
  }

  public static TokenInfoFactory getInstance() {
    return INSTANCE;
  }

  public static TokenInfo createNew() {
    return new TokenInfo();
  }
}
