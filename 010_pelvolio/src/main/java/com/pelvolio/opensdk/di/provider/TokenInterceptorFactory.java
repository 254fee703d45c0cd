/*
 * Provides an OkHttp Interceptor backed by TokenInterceptor. Each get() builds a new
 * TokenInterceptor instance through provideTokenInterceptor.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.api.music.qq.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class TokenInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private TokenInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideTokenInterceptor();
  }

  private static Interceptor provideTokenInterceptor() {
    // checkNotNull cannot fail here, since a new expression never yields null.
    return Preconditions.checkNotNull(
        new TokenInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenInterceptorFactory create(ApiModule module) {
    return new TokenInterceptorFactory(module);
  }

  private static Interceptor proxyProvideTokenInterceptor() {
    return provideTokenInterceptor();
  }

  private static Interceptor buildTokenInterceptor() {
    return provideTokenInterceptor();
  }
}
