/*
 * Supplies the RequestInterceptor.Level, and returns NONE on every call. get() and the private
 * static helpers all go through provideHttpLogLevel.
 */
package com.pelvolio.opensdk.di.provider;

import android.util.Log;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpLogLevelFactory implements Factory<RequestInterceptor.Level> {
  private final ApiModule module;

  private HttpLogLevelFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor.Level get() {
    return provideHttpLogLevel();
  }

  private static RequestInterceptor.Level provideHttpLogLevel() {
    // Each call writes this fixed tag and message to the Android log at error priority before it
    // returns, so the same line appears every time a level is requested.
    Log.e("HttpConfigModule", "providePrintHttpLogLevel: false");
    return Preconditions.checkNotNull(
        RequestInterceptor.Level.NONE, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLogLevelFactory create(ApiModule module) {
    return new HttpLogLevelFactory(module);
  }

  private static RequestInterceptor.Level proxyProvideHttpLogLevel() {
    return provideHttpLogLevel();
  }

  private static RequestInterceptor.Level buildHttpLogLevel() {
    return provideHttpLogLevel();
  }
}
