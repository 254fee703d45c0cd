/*
 * Supplies the Interceptor that passes each request through HttpHandler. It resolves the handler
 * from its provider and calls ApiModule.provideHttpHandlerInterceptor with it. The resulting
 * interceptor is one element of the interceptor set that NetworkModule.provideOkHttpClient adds to
 * the client.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import com.pelvolio.opensdk.http.core.HttpHandler;

public final class HttpHandlerInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<HttpHandler> httpHandlerProvider;

  public HttpHandlerInterceptorFactory(ApiModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    this.module = module;
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public Interceptor get() {
    // Each get() resolves the handler again and returns a new interceptor instance.
    return provideHttpHandlerInterceptor(module, httpHandlerProvider);
  }

  public static Interceptor provideHttpHandlerInterceptor(ApiModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    // The handler is resolved once per call and captured by the returned lambda, so all requests
    // through that interceptor use this same handler instance.
    return provideHttpHandlerInterceptorNonNull(module, httpHandlerProvider.get());
  }

  public static HttpHandlerInterceptorFactory create(ApiModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    return new HttpHandlerInterceptorFactory(module, httpHandlerProvider);
  }

  public static Interceptor provideHttpHandlerInterceptorNonNull(ApiModule instance,
      HttpHandler httpHandler) {
    // A null interceptor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHttpHandlerInterceptor(httpHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
