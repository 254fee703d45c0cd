/*
 * Dagger Factory for RadioQQMusicOperationProcessor. It builds a new processor each time.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class RadioQQMusicProcessorFactory implements Factory<RadioQQMusicOperationProcessor> {
  private static final RadioQQMusicProcessorFactory INSTANCE = new RadioQQMusicProcessorFactory();

  @Override
  public RadioQQMusicOperationProcessor get() {
    return createInstance();
  }

  public static RadioQQMusicOperationProcessor createInstance() {
    return new RadioQQMusicOperationProcessor();
  }

  /**
   * Always returns the shared INSTANCE; only the processor-returning methods, get, createInstance
   * and newInstance, allocate, and each call makes a new RadioQQMusicOperationProcessor.
   */
  public static RadioQQMusicProcessorFactory create() {
    return INSTANCE;
  }

  public static RadioQQMusicOperationProcessor newInstance() {
    return new RadioQQMusicOperationProcessor();
  }
}
