/*
 * Assembles Retrofit from client, base URL and Gson providers through
 * HttpClientModule.provideRetrofit. Every get resolves all three and builds anew, because no
 * instance is stored.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpClientModule中的方法的工厂实现
 */
public final class HttpClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<HttpUrl> httpUrlProvider;
  private final Provider<Gson> gsonProvider;

  public HttpClientModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(clientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit provideInstance(Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    // Providers are queried in argument order: client, then URL, then Gson. A null URL from its
    // provider reaches Retrofit.Builder.baseUrl, which throws on null.
    return proxyProvideRetrofit(clientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores the three providers; nothing is resolved until get.
   */
  public static HttpClientModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    return new HttpClientModule_ProvideRetrofitFactory(clientProvider, httpUrlProvider, gsonProvider);
  }

  /**
   * Static entry for callers with resolved values; a null result throws NullPointerException
   * rather than being injected.
   */
  public static Retrofit proxyProvideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
    return Preconditions.checkNotNull(HttpClientModule.provideRetrofit(client, httpUrl, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
