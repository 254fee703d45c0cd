package com.pelvolio.opensdk.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that turns the builder from its provider into an OkHttpClient. Each get call
 * fetches a new builder and builds a new client from it. The NetworkModule is kept but not read.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    private OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override 
    public OkHttpClient get() {
        return provideInstance(builderProvider);
    }

    private static OkHttpClient provideInstance(Provider<OkHttpClient.Builder> builderProvider) {
        return proxyProvideClient(builderProvider.get());
    }

    public static OkHttpClientFactory create(NetworkModule module,
            Provider<OkHttpClient.Builder> builderProvider) {
        return new OkHttpClientFactory(module, builderProvider);
    }

    private static OkHttpClient proxyProvideClient(OkHttpClient.Builder builder) {
        // build copies the builder's settings, so changing the builder later does not affect this
        // client.
        return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
