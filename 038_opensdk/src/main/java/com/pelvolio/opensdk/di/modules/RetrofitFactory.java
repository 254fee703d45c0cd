/*
 * Assembles Retrofit from three injected inputs: an OkHttpClient, a base HttpUrl and a Gson. They
 * normally come from OkHttpClientFactory, HttpUrlFactory and GsonFactory, and are combined by the
 * static HttpClientModule.provideRetrofit. Each get() resolves all three providers again, so
 * nothing is shared unless the providers themselves share instances. A null Retrofit causes a
 * NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpClientModule;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<HttpUrl> urlProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<HttpUrl> urlProvider,
            Provider<Gson> gsonProvider) {
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(clientProvider, urlProvider, gsonProvider);
    }

    public static Retrofit provideInstance(Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
        // The providers are called in the order client, URL, then Gson.
        return provideRetrofit(clientProvider.get(), urlProvider.get(), gsonProvider.get());
    }

    /**
     * Accepts resolved objects directly; only the returned value is null-checked here.
     */
    public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        return Preconditions.checkNotNull(
                HttpClientModule.provideRetrofit(client, baseUrl, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the three providers as given.
     */
    public static RetrofitFactory create(Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(clientProvider, urlProvider, gsonProvider);
    }
}
