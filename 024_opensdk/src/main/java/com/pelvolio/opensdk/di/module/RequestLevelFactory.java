/*
 * Supplies the RequestInterceptor.Level from AppModule.provideRequestLevel. create always returns
 * the one stateless INSTANCE, and each get asks AppModule again and checks the value.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestLevelFactory implements Factory<RequestInterceptor.Level> {
  private static final RequestLevelFactory INSTANCE = new RequestLevelFactory();

  @Override
  public RequestInterceptor.Level get() {
    return provideRequestLevel();
  }

  public static RequestInterceptor.Level provideRequestLevel() {
    return provideRequestLevelNonNull();
  }

  public static RequestLevelFactory create() {
    return INSTANCE;
  }

  public static RequestInterceptor.Level provideRequestLevelNonNull() {
    // A null level throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(AppModule.provideRequestLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
