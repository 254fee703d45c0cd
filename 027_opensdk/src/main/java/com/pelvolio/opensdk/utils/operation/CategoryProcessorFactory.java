/*
 * Dagger Factory for CategoryOperationProcessor. It constructs a new processor for every request.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class CategoryProcessorFactory implements Factory<CategoryOperationProcessor> {
  private static final CategoryProcessorFactory INSTANCE = new CategoryProcessorFactory();

  @Override
  public CategoryOperationProcessor get() {
    return createInstance();
  }

  public static CategoryOperationProcessor createInstance() {
    return new CategoryOperationProcessor();
  }

  /**
   * Hands back the single static INSTANCE; the processor-returning methods, get, createInstance
   * and newInstance, never reuse an earlier processor.
   */
  public static CategoryProcessorFactory create() {
    return INSTANCE;
  }

  public static CategoryOperationProcessor newInstance() {
    return new CategoryOperationProcessor();
  }
}
