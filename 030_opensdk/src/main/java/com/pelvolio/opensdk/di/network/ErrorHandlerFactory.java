/*
 * Supplies one ErrorHandler set element to Dagger from ApiModule.provideErrorHandler. That method
 * needs no dependencies and returns ErrorHandler.EMPTY.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.pelvolio.opensdk.http.error.ErrorHandler;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ApiModule module;

  public ErrorHandlerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    // This delegates to the module on every call and stores nothing in this class.
    return provideErrorHandler(module);
  }

  public static ErrorHandler provideErrorHandler(ApiModule instance) {
    return provideErrorHandlerNonNull(instance);
  }

  public static ErrorHandlerFactory create(ApiModule module) {
    return new ErrorHandlerFactory(module);
  }

  public static ErrorHandler provideErrorHandlerNonNull(ApiModule instance) {
    // If the module returned null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
