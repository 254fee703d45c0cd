/*
 * Dagger Factory for AlbumOperationProcessor. It builds a new processor on every request.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class AlbumProcessorFactory implements Factory<AlbumOperationProcessor> {
  private static final AlbumProcessorFactory INSTANCE = new AlbumProcessorFactory();

  @Override
  public AlbumOperationProcessor get() {
    return createInstance();
  }

  public static AlbumOperationProcessor createInstance() {
    return new AlbumOperationProcessor();
  }

  /**
   * Always returns the one shared factory INSTANCE, while get, createInstance and newInstance each
   * construct a new processor.
   */
  public static AlbumProcessorFactory create() {
    return INSTANCE;
  }

  public static AlbumOperationProcessor newInstance() {
    return new AlbumOperationProcessor();
  }
}
