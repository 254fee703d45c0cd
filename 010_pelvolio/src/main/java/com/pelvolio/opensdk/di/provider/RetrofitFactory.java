/*
 * Assembles the Retrofit instance from the client, base URL and Gson providers. Requests go
 * through the injected OkHttpClient, bodies are converted with the injected Gson, and service
 * methods may return RxJava 2 types. Each get() builds a new Retrofit.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> urlProvider;

  private final Provider<Gson> gsonProvider;

  private RetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<HttpUrl> urlProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.gsonProvider = gsonProvider;
  }

  private Retrofit createRetrofit() {
    return buildRetrofit(clientProvider.get(), urlProvider.get(), gsonProvider.get());
  }

  private static Retrofit retrofitFromProviders(Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
    return buildRetrofit(clientProvider.get(), urlProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(clientProvider, urlProvider, gsonProvider);
  }

  private static Retrofit buildRetrofit(OkHttpClient client, HttpUrl url, Gson gson) {
    // RxJava2CallAdapterFactory.create() yields synchronous Rx types with no scheduler applied;
    // methods returning Call are still served by Retrofit's built-in adapter.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().baseUrl(url).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson)).build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Retrofit get() {
    return createRetrofit();
  }
}
