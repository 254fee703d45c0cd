/*
 * Provides the ErrorHandler.EMPTY constant as an ErrorHandler. Every get() returns that same
 * object, read through provideEmptyError, rather than building a new handler.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyErrorFactory implements Factory<ErrorHandler> {
  private final ApiModule module;

  private EmptyErrorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    return provideEmptyError();
  }

  private static ErrorHandler provideEmptyError() {
    // This throws NullPointerException with the message only if ErrorHandler.EMPTY is null when
    // read.
    return Preconditions.checkNotNull(
        ErrorHandler.EMPTY, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmptyErrorFactory create(ApiModule module) {
    return new EmptyErrorFactory(module);
  }

  private static ErrorHandler proxyProvideEmptyError() {
    return provideEmptyError();
  }

  private static ErrorHandler buildEmptyError() {
    return provideEmptyError();
  }
}
