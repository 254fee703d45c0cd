package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class ProfileSettingsFactory implements Factory<UserProfile> {
  private static final ProfileSettingsFactory INSTANCE = new ProfileSettingsFactory();

  @Override
  public UserProfile get() {
    return newInstance();
  }

  public static UserProfile newInstance() {
    return new UserProfile();
  }

  public static ProfileSettingsFactory getInstance() {
    return INSTANCE;
  }

  public static UserProfile createNew() {
    return new UserProfile();
  }
}
