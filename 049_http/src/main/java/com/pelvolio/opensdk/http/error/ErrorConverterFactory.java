/*
 * Supplies ErrorConverter objects: create returns one shared factory, while get, provideConverter
 * and newConverter each build a new converter.
 */
package com.pelvolio.opensdk.http.error;

import dagger.internal.Factory;

public final class ErrorConverterFactory implements Factory<ErrorConverter> {
  private static final ErrorConverterFactory INSTANCE = new ErrorConverterFactory();

  @Override
  public ErrorConverter get() {
    return provideConverter();
  }

  public static ErrorConverter provideConverter() {
    return new ErrorConverter();
  }

  public static ErrorConverterFactory create() {
    return INSTANCE;
  }

  public static ErrorConverter newConverter() {
    return new ErrorConverter();
  }
}
