/*
 * Dagger Factory that fixes the request interceptor's log level at RequestInterceptor.Level.NONE,
 * with create() returning one shared factory.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for Http Log Level
 */

public final class HttpLogLevelProvider implements Factory<RequestInterceptor.Level> {
  /**
   * The class has no state, so a single eagerly built instance is enough.
   */
  private static final HttpLogLevelProvider INSTANCE = new HttpLogLevelProvider();

  @Override
  public final RequestInterceptor.Level get() {
    // The level is constant: every call returns NONE, so changing the logging level means changing
    // this value.
    return Preconditions.checkNotNull(
        RequestInterceptor.Level.NONE, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static RequestInterceptor.Level provideHttpLogLevel() {
    return Preconditions.checkNotNull(
        RequestInterceptor.Level.NONE, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLogLevelProvider create() {
    return INSTANCE;
  }

  private static RequestInterceptor.Level provideHttpLogLevelNone() {
    return Preconditions.checkNotNull(
        RequestInterceptor.Level.NONE, 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
