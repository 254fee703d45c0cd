package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.log.LogLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestLevelFactory implements Factory<LogLevel.RequestLevel> {
  private static final RequestLevelFactory INSTANCE = new RequestLevelFactory();

  @Override
  public LogLevel.RequestLevel get() {
    return provideRequestLevel();
  }

  public static LogLevel.RequestLevel provideRequestLevel() {
    return provideRequestLevelNonNull();
  }

  public static RequestLevelFactory create() {
    return INSTANCE;
  }

  public static LogLevel.RequestLevel provideRequestLevelNonNull() {
    return Preconditions.checkNotNull(AppModule.provideRequestLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
