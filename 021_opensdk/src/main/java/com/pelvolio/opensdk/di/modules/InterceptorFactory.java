/*
 * Supplies the request-hook interceptor from HttpConfigModule.provideHttpInterceptor, resolving
 * the HttpHandler from its provider on each get and rejecting a null result. get,
 * provideInterceptor and checkInterceptor form a chain: the first passes the held module, the
 * second resolves the handler, and the third calls the module and checks for null.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final HttpConfigModule module;

  private final Provider<HttpHandler> httpHandlerProvider;

  public InterceptorFactory(HttpConfigModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    this.module = module;
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module, httpHandlerProvider);
  }

  public static Interceptor provideInterceptor(HttpConfigModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    // The handler is resolved before the module is called, so each interceptor captures the
    // handler current when it was created.
    return checkInterceptor(module, httpHandlerProvider.get());
  }

  public static InterceptorFactory create(HttpConfigModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    return new InterceptorFactory(module, httpHandlerProvider);
  }

  public static Interceptor checkInterceptor(HttpConfigModule instance,
      HttpHandler httpHandler) {
    return Preconditions.checkNotNull(instance.provideHttpInterceptor(httpHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
