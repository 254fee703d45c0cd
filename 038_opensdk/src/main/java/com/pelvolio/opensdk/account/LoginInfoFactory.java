package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class LoginInfoFactory implements Factory<LoginInfo> {
  private static final LoginInfoFactory INSTANCE = new LoginInfoFactory();

  @Override
  public LoginInfo get() {
    return newInstance();
  }

  public static LoginInfo newInstance() {
    return new LoginInfo();
  }

  public static LoginInfoFactory getInstance() {
    return INSTANCE;
  }

  public static LoginInfo createNew() {
    return new LoginInfo();
  }
}
