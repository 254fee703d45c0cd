package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.core.HttpLogInterceptor.LogLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogLevelFactory implements Factory<LogLevel> {
  private final HttpConfigModule module;

  public LogLevelFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public LogLevel get() {
    return getLogLevel(module);
  }

  public static LogLevel getLogLevel(HttpConfigModule instance) {
    return checkLogLevel(instance);
  }

  public static LogLevelFactory create(HttpConfigModule module) {
    return new LogLevelFactory(module);
  }

  public static LogLevel checkLogLevel(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
