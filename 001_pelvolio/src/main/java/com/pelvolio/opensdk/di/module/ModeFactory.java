/*
 * Dagger factory with no dependencies, so create returns one static instance. Its value comes from
 * NetworkModule.provideDefaultMode behind a check that throws on null.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModeFactory implements Factory<RequestInterceptor.Level> {
  private static final ModeFactory instance = new ModeFactory();

  @Override
  public RequestInterceptor.Level get() {
    return provideMode();
  }

  public static RequestInterceptor.Level provideMode() {
    return provideModeValue();
  }

  public static ModeFactory create() {
    return instance;
  }

  public static RequestInterceptor.Level provideModeValue() {
    return Preconditions.checkNotNull(NetworkModule.provideDefaultMode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
