/*
 * Dagger Factory for BroadcastOperationProcessor. It creates a new processor on each call.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class BroadcastProcessorFactory implements Factory<BroadcastOperationProcessor> {
  private static final BroadcastProcessorFactory INSTANCE = new BroadcastProcessorFactory();

  @Override
  public BroadcastOperationProcessor get() {
    return createInstance();
  }

  public static BroadcastOperationProcessor createInstance() {
    return new BroadcastOperationProcessor();
  }

  /**
   * Returns the shared singleton factory; get, createInstance and newInstance all build a new
   * processor rather than caching one.
   */
  public static BroadcastProcessorFactory create() {
    return INSTANCE;
  }

  public static BroadcastOperationProcessor newInstance() {
    return new BroadcastOperationProcessor();
  }
}
