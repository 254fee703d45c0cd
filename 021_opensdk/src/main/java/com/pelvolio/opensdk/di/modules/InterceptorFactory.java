package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.core.HttpRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final HttpConfigModule module;

  private final Provider<HttpRequestHandler> httpHandlerProvider;

  public InterceptorFactory(HttpConfigModule module,
      Provider<HttpRequestHandler> httpHandlerProvider) {
    this.module = module;
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module, httpHandlerProvider);
  }

  public static Interceptor provideInterceptor(HttpConfigModule module,
      Provider<HttpRequestHandler> httpHandlerProvider) {
    return checkInterceptor(module, httpHandlerProvider.get());
  }

  public static InterceptorFactory create(HttpConfigModule module,
      Provider<HttpRequestHandler> httpHandlerProvider) {
    return new InterceptorFactory(module, httpHandlerProvider);
  }

  public static Interceptor checkInterceptor(HttpConfigModule instance,
      HttpRequestHandler httpHandler) {
    return Preconditions.checkNotNull(instance.provideHttpInterceptor(httpHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
