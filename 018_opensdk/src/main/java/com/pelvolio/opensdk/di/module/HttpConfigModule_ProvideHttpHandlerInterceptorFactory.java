/*
 * Builds the OkHttp Interceptor from HttpConfigModule.provideHttpHandlerInterceptor, feeding it
 * the HttpHandler taken from an injected Provider. get() passes both fields to provideInstance,
 * which resolves the HttpHandler first and then hands it to the module through the static proxy.
 * Nothing is cached, so each get() resolves the handler and calls the module again.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideHttpHandlerInterceptorFactory implements Factory<Interceptor> {
  private final HttpConfigModule module;

  /**
   * Read only inside provideInstance, so the HttpHandler is looked up at each get() rather than
   * when this factory is created.
   */
  private final Provider<HttpHandler> httpHandlerProvider;

  public HttpConfigModule_ProvideHttpHandlerInterceptorFactory(HttpConfigModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    this.module = module;
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, httpHandlerProvider);
  }

  public static Interceptor provideInstance(HttpConfigModule module,
      Provider<HttpHandler> httpHandlerProvider) {
    return proxyProvideHttpHandlerInterceptor(module, httpHandlerProvider.get());
  }

  public static HttpConfigModule_ProvideHttpHandlerInterceptorFactory create(
      HttpConfigModule module, Provider<HttpHandler> httpHandlerProvider) {
    return new HttpConfigModule_ProvideHttpHandlerInterceptorFactory(module, httpHandlerProvider);
  }

  public static Interceptor proxyProvideHttpHandlerInterceptor(HttpConfigModule instance,
      HttpHandler httpHandler) {
    // A null interceptor from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideHttpHandlerInterceptor(httpHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
