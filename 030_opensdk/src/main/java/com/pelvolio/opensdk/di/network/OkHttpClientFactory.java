/*
 * Supplies the OkHttpClient to Dagger. It resolves the single Interceptor binding and the
 * Set<Interceptor> multibinding, then passes both to NetworkModule.provideOkHttpClient.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Provider for the lone unqualified Interceptor, which NetworkModule binds to RequestInterceptor
   * and installs as a network interceptor.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Provider for the multibinding set whose elements become application interceptors, such as the
   * HttpHandler and token interceptors that ApiModule adds.
   */
  private final Provider<Set<Interceptor>> interceptorSetProvider;

  public OkHttpClientFactory(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    this.interceptorProvider = interceptorProvider;
    this.interceptorSetProvider = interceptorSetProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorProvider, interceptorSetProvider);
  }

  public static OkHttpClient provideOkHttpClient(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    // Both providers are resolved on each get(), the single interceptor first. A new client is
    // built each time, because this class keeps none.
    return provideOkHttpClientNonNull(interceptorProvider.get(), interceptorSetProvider.get());
  }

  public static OkHttpClientFactory create(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    return new OkHttpClientFactory(interceptorProvider, interceptorSetProvider);
  }

  public static OkHttpClient provideOkHttpClientNonNull(Interceptor interceptor,
      Set<Interceptor> intercepts) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(interceptor, intercepts), "Cannot return null from a non-@Nullable @Provides method");
  }
}
