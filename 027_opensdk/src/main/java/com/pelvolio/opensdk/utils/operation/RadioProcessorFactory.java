/*
 * Dagger Factory for RadioOperationProcessor. It produces a new processor per call.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class RadioProcessorFactory implements Factory<RadioOperationProcessor> {
  private static final RadioProcessorFactory INSTANCE = new RadioProcessorFactory();

  @Override
  public RadioOperationProcessor get() {
    return createInstance();
  }

  public static RadioOperationProcessor createInstance() {
    return new RadioOperationProcessor();
  }

  /**
   * Returns the one static INSTANCE, whereas get, createInstance and newInstance each build a new
   * processor.
   */
  public static RadioProcessorFactory create() {
    return INSTANCE;
  }

  public static RadioOperationProcessor newInstance() {
    return new RadioOperationProcessor();
  }
}
