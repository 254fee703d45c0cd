/*
 * Supplies the HTTP log level from HttpConfigModule.provideLogLevel, wrapping the call in a null
 * check.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.core.RequestInterceptor.Level;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogLevelFactory implements Factory<Level> {
  private final HttpConfigModule module;

  public LogLevelFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public Level get() {
    return getLogLevel(module);
  }

  public static Level getLogLevel(HttpConfigModule instance) {
    return checkLogLevel(instance);
  }

  public static LogLevelFactory create(HttpConfigModule module) {
    return new LogLevelFactory(module);
  }

  /**
   * No caching happens here: each call reruns provideLogLevel, so its log line is written again on
   * every get.
   */
  public static Level checkLogLevel(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
