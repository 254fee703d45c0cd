/*
 * Builds the app-scoped HTTP stack. This is an OkHttpClient.Builder with timeouts and
 * interceptors, the client built from it, a Gson assembled from every injected TypeAdapterFactory,
 * and a Retrofit that joins client, base URL and Gson with RxJava2 call adaptation. Each provider
 * is @AppScope, so one instance of each is shared within its component.
 */
package com.pelvolio.opensdk.di.providers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.ExtraInterceptorsQualifier;
import com.pelvolio.opensdk.di.qualifier.InterceptorQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Module;
import dagger.Provides;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public final class NetworkModule {
    /**
     * Used for the connect, read and write timeouts alike; each limits a single phase, not the
     * total duration of a call.
     */
    private static final long TIMEOUT_SECONDS = 5;
    @Provides
    @AppScope
    static Retrofit provideRetrofit(OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        // Retrofit.Builder.build rejects a base URL whose path does not end in "/", so the
        // injected HttpUrl must satisfy that.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @AppScope
    static OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // Built once from the scoped builder; interceptors added to that builder afterwards do not
        // reach this client.
        return builder.build();
    }

    @Provides
    @AppScope
    static OkHttpClient.Builder provideOkHttpClientBuilder(
        Interceptor analysisLinksInterceptor,
        @InterceptorQualifier Interceptor paramsInjectInterceptor,
        @ExtraInterceptorsQualifier Set<Interceptor> interceptors) {
        // paramsInjectInterceptor is the first application interceptor, followed by any extras.
        // analysisLinksInterceptor is a network interceptor, so it runs after them on the actual
        // outgoing request and is not invoked for cache-served responses.
        OkHttpClient.Builder okbBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(analysisLinksInterceptor)
                .addInterceptor(paramsInjectInterceptor);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                okbBuilder.addInterceptor(interceptor);
            }
        }
        return okbBuilder;
    }

    @Provides
    @AppScope
    static Gson provideGson(Set<TypeAdapterFactory> factorySet) {
        GsonBuilder builder = new GsonBuilder();
        // map 集合key序列化
        builder.enableComplexMapKeySerialization();
        for (TypeAdapterFactory factory : factorySet) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder.create();
    }

    /**
     * A no-argument callback type nested in the module, carrying no data or result.
     */
    public interface Callback {
        void call();
    }
}
