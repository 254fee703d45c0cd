/*
 * Dagger Factory that always supplies the ErrorHandler.EMPTY constant; create() returns one shared
 * instance.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for Http Error Handler
 */

public final class HttpErrorProvider implements Factory<ErrorHandler> {
  /**
   * A single eager instance is enough because the factory has no fields.
   */
  private static final HttpErrorProvider INSTANCE = new HttpErrorProvider();

  @Override
  public final ErrorHandler get() {
    // The same EMPTY object comes back on every call. checkNotNull throws a NullPointerException
    // with this message only if that constant were null.
    return Preconditions.checkNotNull(
        ErrorHandler.EMPTY, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static ErrorHandler provideHttpError() {
    return Preconditions.checkNotNull(
        ErrorHandler.EMPTY, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpErrorProvider create() {
    return INSTANCE;
  }

  private static ErrorHandler provideHttpErrorAlt() {
    return Preconditions.checkNotNull(
        ErrorHandler.EMPTY, 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
