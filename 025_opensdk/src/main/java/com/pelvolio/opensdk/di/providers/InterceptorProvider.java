/*
 * Dagger Factory that builds the OkHttp Interceptor from an HttpHandler. Each get() fetches a
 * handler from the injected Provider and passes it to AppModule2.provideInterceptor, so the result
 * depends on both.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Provider for Interceptor
 */

public final class InterceptorProvider implements Factory<Interceptor> {
  /**
   * Resolved on each get(), so the handler binding's own scoping decides whether one handler is
   * shared.
   */
  private final Provider<HttpHandler> httpHandlerProvider;

  private InterceptorProvider(Provider<HttpHandler> httpHandlerProvider) {
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public final Interceptor get() {
    // A null from provideInterceptor becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        AppModule2.provideInterceptor(httpHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static Interceptor provideInterceptor(Provider<HttpHandler> httpHandlerProvider) {
    return Preconditions.checkNotNull(
        AppModule2.provideInterceptor(httpHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike the stateless providers, this allocates a new factory per call because each one holds a
   * dependency.
   */
  public static InterceptorProvider create(Provider<HttpHandler> httpHandlerProvider) {
    return new InterceptorProvider(httpHandlerProvider);
  }

  private static Interceptor newInterceptor(HttpHandler httpHandler) {
    return Preconditions.checkNotNull(
        AppModule2.provideInterceptor(httpHandler), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
