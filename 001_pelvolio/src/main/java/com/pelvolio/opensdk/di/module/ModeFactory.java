package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.HttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModeFactory implements Factory<HttpInterceptor.Mode> {
  private static final ModeFactory instance = new ModeFactory();

  @Override
  public HttpInterceptor.Mode get() {
    return provideMode();
  }

  public static HttpInterceptor.Mode provideMode() {
    return provideModeValue();
  }

  public static ModeFactory create() {
    return instance;
  }

  public static HttpInterceptor.Mode provideModeValue() {
    return Preconditions.checkNotNull(NetworkModule.provideDefaultMode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
