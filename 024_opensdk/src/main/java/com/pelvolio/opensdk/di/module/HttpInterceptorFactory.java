/*
 * Supplies the OkHttp Interceptor by resolving an HttpHandler from its provider and passing it to
 * AppModule.provideInterceptor. get, provideInstance and provideInterceptor form one chain, so the
 * non-null check covers both instance and static use.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class HttpInterceptorFactory implements Factory<Interceptor> {
  private final Provider<HttpHandler> httpHandlerProvider;

  public HttpInterceptorFactory(Provider<HttpHandler> httpHandlerProvider) {
    this.httpHandlerProvider = httpHandlerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(httpHandlerProvider);
  }

  public static Interceptor provideInstance(Provider<HttpHandler> httpHandlerProvider) {
    return provideInterceptor(httpHandlerProvider.get());
  }

  public static HttpInterceptorFactory create(Provider<HttpHandler> httpHandlerProvider) {
    return new HttpInterceptorFactory(httpHandlerProvider);
  }

  public static Interceptor provideInterceptor(HttpHandler httpHandler) {
    // A null interceptor throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(AppModule.provideInterceptor(httpHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
