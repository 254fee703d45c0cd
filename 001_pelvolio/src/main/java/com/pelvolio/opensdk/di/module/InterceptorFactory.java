/*
 * Dagger factory for the interceptor that routes each request through an HttpHandler. get pulls
 * the handler from its provider on every call and passes it to
 * NetworkModule.provideHandlerInterceptor; a null result from the module throws.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final Provider<HttpHandler> handlerProvider;

  public InterceptorFactory(Provider<HttpHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptorFromProvider(handlerProvider);
  }

  public static Interceptor provideInterceptorFromProvider(
      Provider<HttpHandler> handlerProvider) {
    // The handler is captured by the returned lambda, so each interceptor keeps the handler it was
    // built with.
    return provideInterceptor(handlerProvider.get());
  }

  public static InterceptorFactory create(Provider<HttpHandler> handlerProvider) {
    return new InterceptorFactory(handlerProvider);
  }

  public static Interceptor provideInterceptor(HttpHandler handler) {
    return Preconditions.checkNotNull(NetworkModule.provideHandlerInterceptor(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
