/*
 * Builds the OkHttpClient from one head interceptor and a set of custom interceptors, through the
 * static HttpClientModule.provideOkHttpClient. The client it returns is what RetrofitFactory
 * receives as its clientProvider input. Both providers are resolved again on every get(), and a
 * null client is rejected with a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpClientModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Interceptor> interceptorProvider;

    private final Provider<Set<Interceptor>> interceptorSetProvider;

    public OkHttpClientFactory(Provider<Interceptor> interceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        this.interceptorProvider = interceptorProvider;
        this.interceptorSetProvider = interceptorSetProvider;
    }

    @Override
    public OkHttpClient get() {
        // Nothing is cached, so each call can build a new client.
        return provideInstance(interceptorProvider, interceptorSetProvider);
    }

    public static OkHttpClient provideInstance(Provider<Interceptor> interceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        // The single interceptor is resolved before the set, following the argument order.
        return provideOkHttpClient(interceptorProvider.get(), interceptorSetProvider.get());
    }

    /**
     * The two inputs go to the module unchanged; how they are ordered inside the client is up to
     * the module.
     */
    public static OkHttpClient provideOkHttpClient(Interceptor headInterceptor,
            Set<Interceptor> customSetInterceptor) {
        return Preconditions.checkNotNull(
                HttpClientModule.provideOkHttpClient(headInterceptor, customSetInterceptor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores both providers unchecked.
     */
    public static OkHttpClientFactory create(Provider<Interceptor> interceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        return new OkHttpClientFactory(interceptorProvider, interceptorSetProvider);
    }
}
