package com.pelvolio.opensdk.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory that builds the Retrofit instance from the OkHttpClient, the base HttpUrl and the
 * Gson resolved through its providers. Each get call resolves all three again and builds a new
 * Retrofit. The NetworkModule is stored, but building does not use it.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<HttpUrl> urlProvider;

    private final Provider<Gson> gsonProvider;

    private RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override 
    public Retrofit get() {
        return provideInstance(clientProvider, urlProvider, gsonProvider);
    }

    private static Retrofit provideInstance(Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
        return proxyProvideRetrofit(clientProvider.get(), urlProvider.get(), gsonProvider.get());
    }

    /**
     * The arguments are stored in the order client, URL, Gson, which matches the order
     * provideInstance passes them to proxyProvideRetrofit.
     */
    public static RetrofitFactory create(NetworkModule module,
            Provider<OkHttpClient> httpClientProvider, Provider<HttpUrl> httpUrlProvider,
            Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, httpClientProvider, httpUrlProvider, gsonProvider);
    }

    private static Retrofit proxyProvideRetrofit(OkHttpClient okHttpClient, HttpUrl httpUrl, Gson gson) {
        // Retrofit rejects a base URL whose path does not end in '/'. A URL with only a host
        // parses to path "/" and passes. Calls can return RxJava2 types, and bodies are converted
        // with the injected Gson, so any type adapters it holds apply to responses.
        return Preconditions.checkNotNull(new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
