/*
 * Supplies BroadcastProcessor through Dagger's Factory interface. create returns one shared
 * factory, and get, provideInstance and newBroadcastProcessor each build a new BroadcastProcessor,
 * which needs no dependencies.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class BroadcastProcessor_Factory implements Factory<BroadcastProcessor> {
  private static final BroadcastProcessor_Factory INSTANCE = new BroadcastProcessor_Factory();

  @Override
  public BroadcastProcessor get() {
    return provideInstance();
  }

  public static BroadcastProcessor provideInstance() {
    return new BroadcastProcessor();
  }

  public static BroadcastProcessor_Factory create() {
    return INSTANCE;
  }

  public static BroadcastProcessor newBroadcastProcessor() {
    return new BroadcastProcessor();
  }
}
