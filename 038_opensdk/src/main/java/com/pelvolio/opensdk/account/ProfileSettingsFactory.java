/*
 * Returns a new KaolaProfile for each get, newInstance or createNew call. getInstance exposes one
 * shared factory with no state.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class ProfileSettingsFactory implements Factory<KaolaProfile> {
  private static final ProfileSettingsFactory INSTANCE = new ProfileSettingsFactory();

  @Override
  public KaolaProfile get() {
    return newInstance();
  }

  public static KaolaProfile newInstance() {
    return new KaolaProfile();
  }

  public static ProfileSettingsFactory getInstance() {
    return INSTANCE;
  }

  public static KaolaProfile createNew() {
    return new KaolaProfile();
  }
}
