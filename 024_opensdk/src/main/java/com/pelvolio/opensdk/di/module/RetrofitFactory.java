/*
 * Supplies the Retrofit instance by fetching the OkHttpClient, the base HttpUrl and the Gson from
 * three providers and passing them to NetworkModule.provideRetrofit, then rejecting a null result.
 * get() delegates to the static provideRetrofit. The factory holds no Retrofit of its own, so it
 * calls the module once per get() and each call builds a new instance.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Becomes Retrofit's base URL, against which service paths are resolved.
   */
  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, httpClientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Gson> gsonProvider) {
    // Java evaluates these provider calls left to right: client, then URL, then Gson. If any of
    // them throws, the later ones are not asked and no Retrofit is built.
    return provideRetrofitChecked(
        module, httpClientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, httpClientProvider, httpUrlProvider, gsonProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideRetrofit(OkHttpClient, HttpUrl, Gson)}, but checks the
   * output is non-null and will attempt to fail-fast otherwise.
   */
  public static Retrofit provideRetrofitChecked(
      NetworkModule module, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
    Retrofit retrofit = module.provideRetrofit(client, httpUrl, gson);
    return Preconditions.checkNotNull(
        retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }
}
