/*
 * Supplies LiveProcessor through Dagger's Factory interface. create returns one shared factory,
 * and get, provideInstance and newLiveProcessor each build a new LiveProcessor, which needs no
 * dependencies.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class LiveProcessor_Factory implements Factory<LiveProcessor> {
  private static final LiveProcessor_Factory INSTANCE = new LiveProcessor_Factory();

  @Override
  public LiveProcessor get() {
    return provideInstance();
  }

  public static LiveProcessor provideInstance() {
    return new LiveProcessor();
  }

  public static LiveProcessor_Factory create() {
    return INSTANCE;
  }

  public static LiveProcessor newLiveProcessor() {
    return new LiveProcessor();
  }
}
