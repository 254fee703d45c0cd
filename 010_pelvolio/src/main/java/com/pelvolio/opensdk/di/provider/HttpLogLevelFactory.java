package com.pelvolio.opensdk.di.provider;

import android.util.Log;

import com.pelvolio.opensdk.http.core.HttpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpLogLevelFactory implements Factory<HttpConfig.LogLevel> {
  private final ApiModule module;

  private HttpLogLevelFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpConfig.LogLevel get() {
    return provideHttpLogLevel();
  }

  private static HttpConfig.LogLevel provideHttpLogLevel() {
    Log.e("HttpConfigModule", "providePrintHttpLogLevel: false");
    return Preconditions.checkNotNull(
        HttpConfig.LogLevel.NONE, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLogLevelFactory create(ApiModule module) {
    return new HttpLogLevelFactory(module);
  }

  private static HttpConfig.LogLevel proxyProvideHttpLogLevel() {
    return provideHttpLogLevel();
  }

  private static HttpConfig.LogLevel buildHttpLogLevel() {
    return provideHttpLogLevel();
  }
}
