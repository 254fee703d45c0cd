/*
 * Stateless Dagger factory. create always returns the one shared factory, while get and
 * provideInstance build a new empty KaolaProfile on each call.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class KaolaProfile_Factory implements Factory<KaolaProfile> {
  private static final KaolaProfile_Factory INSTANCE = new KaolaProfile_Factory();

  @Override
  public KaolaProfile get() {
    return provideInstance();
  }

  public static KaolaProfile provideInstance() {
    return new KaolaProfile();
  }

  public static KaolaProfile_Factory create() {
    return INSTANCE;
  }
}
