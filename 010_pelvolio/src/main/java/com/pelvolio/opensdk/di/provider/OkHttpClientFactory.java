/*
 * Builds the OkHttpClient from one interceptor and a set of interceptors, with 5-second connect,
 * read and write timeouts. Each get() resolves both providers and returns a new client.
 */
package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Added as a network interceptor, so it runs after the application interceptors, once per
   * network exchange, and is skipped for responses OkHttp serves without going to the network.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private OkHttpClientFactory(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorProvider = interceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  private OkHttpClient createOkHttpClient() {
    return buildOkHttpClient(interceptorProvider.get(), interceptorsProvider.get());
  }

  private static OkHttpClient clientFromProviders(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return buildOkHttpClient(interceptorProvider.get(), interceptorsProvider.get());
  }

  public static OkHttpClientFactory create(Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new OkHttpClientFactory(interceptorProvider, interceptorsProvider);
  }

  private static OkHttpClient buildOkHttpClient(Interceptor interceptor,
      Set<Interceptor> interceptors) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS)
        .readTimeout(5L, TimeUnit.SECONDS).writeTimeout(5L, TimeUnit.SECONDS)
        .addNetworkInterceptor(interceptor);
    // A null set is skipped. Otherwise each element becomes an application interceptor in set
    // iteration order, which is the order OkHttp runs them in, so the relative order of
    // interceptors contributed to the set follows how the set iterates.
    if (interceptors != null) {
      for (Interceptor item : interceptors) {
        builder.addInterceptor(item);
      }
    }
    return Preconditions.checkNotNull(
        builder.build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final OkHttpClient get() {
    return createOkHttpClient();
  }
}
