/*
 * Provides an OkHttp Interceptor. get() fetches an HttpHandler from its provider on each call and
 * passes it to the static ApiModule.provideSigningInterceptor, then checks the result for null.
 */
package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import com.pelvolio.opensdk.http.core.HttpHandler;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<HttpHandler> sourceProvider;

  private InterceptorFactory(ApiModule module, Provider<HttpHandler> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(sourceProvider.get());
  }

  private Interceptor resolveInterceptor() {
    return provideInterceptor(sourceProvider.get());
  }

  private static Interceptor provideInterceptor(HttpHandler source) {
    // A null from provideSigningInterceptor becomes a NullPointerException carrying this message,
    // so a null never reaches the caller.
    return Preconditions.checkNotNull(
        ApiModule.provideSigningInterceptor(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the way to build an instance; sourceProvider is asked
   * for a handler on every get().
   */
  public static InterceptorFactory create(
      ApiModule module, javax.inject.Provider<HttpHandler> sourceProvider) {
    return new InterceptorFactory(module, sourceProvider);
  }

  private static Interceptor proxyProvideInterceptor(Provider<HttpHandler> sourceProvider) {
    return provideInterceptor(sourceProvider.get());
  }
}
