/*
 * Dagger factory for a configured OkHttpClient.Builder. Each get call resolves the two single
 * interceptors and the interceptor set and builds a new builder with five-second connect, read and
 * write timeouts. That builder then feeds OkHttpClientFactory. The NetworkModule is stored, but
 * building does not read it.
 */
package com.pelvolio.opensdk.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;

    private final Provider<Interceptor> networkInterceptorProvider;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<Set<Interceptor>> interceptorSetProvider;

    private OkHttpClientBuilderFactory(NetworkModule module,
            Provider<Interceptor> networkInterceptorProvider,
            Provider<Interceptor> interceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        this.module = module;
        this.networkInterceptorProvider = networkInterceptorProvider;
        this.interceptorProvider = interceptorProvider;
        this.interceptorSetProvider = interceptorSetProvider;
    }

    @Override 
    public OkHttpClient.Builder get() {
        // The builder is not cached, so every call yields a separate builder and new interceptor
        // lookups.
        return provideInstance(networkInterceptorProvider, interceptorProvider, interceptorSetProvider);
    }

    private static OkHttpClient.Builder provideInstance(Provider<Interceptor> networkInterceptorProvider,
            Provider<Interceptor> interceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        return proxyProvideBuilder(networkInterceptorProvider.get(), interceptorProvider.get(),
                interceptorSetProvider.get());
    }

    public static OkHttpClientBuilderFactory create(NetworkModule module,
            Provider<Interceptor> interceptorProvider,
            Provider<Interceptor> handlerInterceptorProvider,
            Provider<Set<Interceptor>> interceptorSetProvider) {
        // The arguments are matched by position. The second argument becomes the network
        // interceptor and the third becomes the application interceptor, whatever the parameter
        // names say.
        return new OkHttpClientBuilderFactory(module, interceptorProvider, handlerInterceptorProvider, interceptorSetProvider);
    }

    private static OkHttpClient.Builder proxyProvideBuilder(Interceptor networkInterceptor, Interceptor interceptor,
            Set<Interceptor> set) {
        // The single interceptor is added first, so it runs before any set member. OkHttp runs
        // application interceptors in the order they were added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .addNetworkInterceptor(networkInterceptor)
                .addInterceptor(interceptor);
        // A null set is skipped, and the builder then keeps only the two single interceptors.
        if (set != null) {
            for (Interceptor extraInterceptor : set) {
                builder.addInterceptor(extraInterceptor);
            }
        }
        return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
