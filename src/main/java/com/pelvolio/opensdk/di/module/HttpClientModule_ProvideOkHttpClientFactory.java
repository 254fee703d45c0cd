/*
 * Builds an OkHttpClient from two providers by calling HttpClientModule.provideOkHttpClient. Each
 * get resolves both providers again and builds a fresh client, since this class keeps no instance.
 */
package com.pelvolio.opensdk.di.module;

import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpClientModule中的方法的工厂实现
 */
public final class HttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the interceptor that the module adds first, ahead of the set.
   */
  private final Provider<Interceptor> requestInterceptorProvider;
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public HttpClientModule_ProvideOkHttpClientFactory(Provider<Interceptor> requestInterceptorProvider, Provider<Set<Interceptor>> interceptorsProvider) {
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(requestInterceptorProvider, interceptorsProvider);
  }

  public static OkHttpClient provideInstance(Provider<Interceptor> requestInterceptorProvider, Provider<Set<Interceptor>> interceptorsProvider) {
    // Arguments resolve left to right, the single interceptor before the set, so a failure in the
    // first stops the second from being requested.
    return proxyProvideOkHttpClient(requestInterceptorProvider.get(), interceptorsProvider.get());
  }

  public static HttpClientModule_ProvideOkHttpClientFactory create(Provider<Interceptor> requestInterceptorProvider, Provider<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientModule_ProvideOkHttpClientFactory(requestInterceptorProvider, interceptorsProvider);
  }

  /**
   * A null from the module triggers NullPointerException with the shown message.
   */
  public static OkHttpClient proxyProvideOkHttpClient(Interceptor requestInterceptor, Set<Interceptor> interceptors) {
    return Preconditions.checkNotNull(HttpClientModule.provideOkHttpClient(requestInterceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
