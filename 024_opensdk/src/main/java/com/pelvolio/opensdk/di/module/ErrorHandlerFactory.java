/*
 * Supplies the ErrorHandler from AppModule.provideErrorHandler. The factory holds no state, so
 * create always returns the one shared INSTANCE, and each get calls AppModule again.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private static final ErrorHandlerFactory INSTANCE = new ErrorHandlerFactory();

  @Override
  public ErrorHandler get() {
    return provideErrorHandler();
  }

  public static ErrorHandler provideErrorHandler() {
    return provideErrorHandlerNonNull();
  }

  public static ErrorHandlerFactory create() {
    return INSTANCE;
  }

  public static ErrorHandler provideErrorHandlerNonNull() {
    // A null handler from AppModule throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
