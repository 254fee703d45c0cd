/*
 * Assembles the HTTP stack. It builds an OkHttpClient with fixed timeouts and the bound
 * interceptors, and a Gson set up with each contributed TypeAdapterFactory. It combines client,
 * base URL and Gson into Retrofit, and builds an RxCache that persists to the cache directory
 * through a GsonSpeaker over the same Gson. Every method is static or abstract, so Dagger needs no
 * instance, and every binding is @ApiScope.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.opensdk.http.core.RequestInterceptor;

@Module
public abstract class NetworkModule {

    /**
     * This value is applied separately to connect, read and write, so each phase may take up to 5
     * seconds before OkHttp fails the call with a timeout.
     */
    private static final long TIMEOUT_SECONDS = 5;

    @Binds
    @ApiScope
    abstract Interceptor bindInterceptor(RequestInterceptor interceptor);

    @Provides
    @ApiScope
    static Retrofit provideRetrofit(OkHttpClient client,
                                    HttpUrl url,
                                    Gson gson) {

        // RxJava2CallAdapterFactory lets service methods return RxJava 2 types. The converter uses
        // the injected Gson, so the runtime subtype adapters apply to request and response bodies.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @ApiScope
    static OkHttpClient provideOkHttpClient(Interceptor interceptor,
                                            Set<Interceptor> intercepts) {

        // The single bound interceptor is added as a network interceptor, which OkHttp runs for
        // each real network request. The set elements below are application interceptors that run
        // once per call, ahead of it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor);

        // A null set is skipped, and an empty set adds no application interceptors. The set's
        // iteration order decides the order in which they run.
        if (intercepts != null) {
            for (Interceptor item : intercepts) {
                builder.addInterceptor(item);
            }
        }
        return builder.build();
    }

    @Provides
    @ApiScope
    static Gson provideGson(Set<TypeAdapterFactory> typeAdapterFactories) {
        // Complex map key serialization writes maps that have non-string keys as arrays of key and
        // value pairs instead of using the key's toString.
        GsonBuilder gsonBuilder = new GsonBuilder().enableComplexMapKeySerialization();
        // Each factory is registered in the set's iteration order.
        for (TypeAdapterFactory factory : typeAdapterFactories) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }
        return gsonBuilder.create();
    }

    @Provides
    @ApiScope
    static RxCache provideRxCache(@CacheDirQualifier File cacheDir,
                                  GsonSpeaker speaker) {
        // If a loader fails, RxCache may return already expired data instead of an error.
        // persistence stores entries in cacheDir through the speaker.
        return new RxCache.Builder()
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(cacheDir, speaker);
    }

    @Provides
    @ApiScope
    static GsonSpeaker provideGsonSpeaker(Gson gson) {
        return new GsonSpeaker(gson);
    }

    public interface GsonConfigurer {
        void configure(GsonBuilder gsonBuilder);
    }
}
