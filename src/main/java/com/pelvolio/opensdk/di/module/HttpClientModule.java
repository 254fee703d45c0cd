/*
 * Wires the HTTP stack in dependency order. The Gson built from every contributed
 * TypeAdapterFactory feeds both Retrofit's converter and the GsonSpeaker that RxCache persists
 * with, so network bodies and cached records share one set of adapters. The OkHttpClient, built
 * from the request interceptor plus every contributed interceptor, serves as Retrofit's transport.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供网络请求框架: OkHttp, Retrofit, Gson 和 RxCache
 */
@Module
public abstract class HttpClientModule {

    /**
     * Seconds, applied to both the connect and read timeouts.
     */
    private static final int TIME_OUT = 10;

    @AppScope
    @Provides
    public static OkHttpClient provideOkHttpClient(Interceptor requestInterceptor, Set<Interceptor> interceptors) {
        // The single request interceptor is added first, so it runs before every set member. Set
        // members follow in the set's iteration order, which this code does not fix.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(requestInterceptor);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @AppScope
    @Provides
    public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @AppScope
    @Provides
    public static Gson provideGson(Set<TypeAdapterFactory> typeAdapterFactories) {
        // Factories are registered in set iteration order; an empty set yields a plain Gson with
        // no custom adapters.
        GsonBuilder builder = new GsonBuilder();
        for (TypeAdapterFactory factory : typeAdapterFactories) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder.create();
    }

    @AppScope
    @Provides
    public static GsonSpeaker provideGsonSpeaker(Gson gson) {
        return new GsonSpeaker(gson);
    }

    @AppScope
    @Provides
    public static RxCache provideRxCache(File cacheDirectory, GsonSpeaker gsonSpeaker) {
        return new RxCache.Builder().persistence(cacheDirectory, gsonSpeaker);
    }
}
