/*
 * Dagger provider for RadioProcessor. create returns one shared stateless factory, and get,
 * provideInstance and newRadioProcessor each construct a fresh processor.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class RadioProcessor_Factory implements Factory<RadioProcessor> {
  private static final RadioProcessor_Factory INSTANCE = new RadioProcessor_Factory();

  @Override
  public RadioProcessor get() {
    return provideInstance();
  }

  public static RadioProcessor provideInstance() {
    return new RadioProcessor();
  }

  public static RadioProcessor_Factory create() {
    return INSTANCE;
  }

  public static RadioProcessor newRadioProcessor() {
    return new RadioProcessor();
  }
}
