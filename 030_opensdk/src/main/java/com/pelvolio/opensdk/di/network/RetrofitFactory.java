/*
 * Supplies Retrofit to Dagger by resolving an OkHttpClient, the base HttpUrl and Gson from their
 * providers and passing them to NetworkModule.provideRetrofit. Resolving the client builds the
 * timeouts and interceptor chain along the way, and resolving Gson registers the type adapter
 * factories.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  /**
   * Provider for the client whose timeouts and interceptors every Retrofit call goes through.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Provider for the base URL that relative service paths resolve against.
   */
  private final Provider<HttpUrl> httpUrlProvider;

  /**
   * Provider for the Gson used by the Retrofit converter.
   */
  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(httpClientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    // Java evaluates the arguments left to right: client, then URL, then Gson. A failure while
    // building any of them surfaces here before Retrofit.Builder runs.
    return provideRetrofitNonNull(httpClientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(httpClientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitNonNull(OkHttpClient client, HttpUrl url, Gson gson) {
    // A null Retrofit from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideRetrofit(client, url, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
