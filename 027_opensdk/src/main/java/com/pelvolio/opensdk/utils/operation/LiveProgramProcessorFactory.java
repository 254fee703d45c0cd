/*
 * Dagger Factory for LiveProgramOperationProcessor. It hands out a new processor on every call.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class LiveProgramProcessorFactory implements Factory<LiveProgramOperationProcessor> {
  private static final LiveProgramProcessorFactory INSTANCE = new LiveProgramProcessorFactory();

  @Override
  public LiveProgramOperationProcessor get() {
    return createInstance();
  }

  public static LiveProgramOperationProcessor createInstance() {
    return new LiveProgramOperationProcessor();
  }

  /**
   * Always returns the shared INSTANCE; get, createInstance and newInstance each construct a
   * separate LiveProgramOperationProcessor.
   */
  public static LiveProgramProcessorFactory create() {
    return INSTANCE;
  }

  public static LiveProgramOperationProcessor newInstance() {
    return new LiveProgramOperationProcessor();
  }
}
