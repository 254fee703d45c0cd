/*
 * Assembles the network stack: Gson built from the contributed type adapter factories, an
 * OkHttpClient with fixed timeouts and the contributed interceptors, a Retrofit instance over that
 * client and Gson, and an RxCache persisting to the cache directory through a Gson-backed speaker.
 * Gson feeds both Retrofit's converter and the speaker, so adapter changes affect HTTP parsing and
 * cached data alike.
 */
package com.pelvolio.opensdk.di.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.app.ApplicationQualifier;
import com.pelvolio.opensdk.http.core.RequestInterceptor;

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

@Module
public abstract class NetworkModule {

    /**
     * Applied separately to connect, read and write, so each phase may take up to five seconds.
     */
    private static final long TIMEOUT_SECONDS = 5;

    @Provides
    @ApplicationQualifier
    static Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @ApplicationQualifier
    static OkHttpClient provideOkHttpClient(Interceptor loggingInterceptor, Set<Interceptor> interceptors) {

        // The bound RequestInterceptor is added as a network interceptor, while the set members
        // are added as application interceptors, which OkHttp runs before network interceptors.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor);

        // A null set is skipped, and an empty set adds nothing.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }

        return clientBuilder.build();
    }

    @Provides
    @ApplicationQualifier
    static Gson provideGson(Set<TypeAdapterFactory> typeAdapterFactories) {

        // Complex map key serialization writes maps with non-primitive keys as arrays of key-value
        // pairs instead of using toString keys.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .enableComplexMapKeySerialization();

        for (TypeAdapterFactory typeAdapterFactory : typeAdapterFactories) {
            gsonBuilder.registerTypeAdapterFactory(typeAdapterFactory);
        }

        return gsonBuilder.create();

    }

    @Binds
    @ApplicationQualifier
    abstract Interceptor bindInterceptor(RequestInterceptor logInterceptor);

    @Provides
    @ApplicationQualifier
    static RxCache provideRxCache(@CacheDirQualifier File cacheDir, GsonSpeaker gsonSpeaker) {

        // With expired data allowed, RxCache may return stale cached records when the loader
        // cannot supply fresh ones.
        return new RxCache.Builder()
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(cacheDir, gsonSpeaker);
    }

    @Provides
    @ApplicationQualifier
    static GsonSpeaker provideGsonSpeaker(Gson gson) {

        return new GsonSpeaker(gson);
    }

    /**
     * Callback that receives a GsonBuilder to configure.
     */
    public interface GsonConfigurer {
        void configure(GsonBuilder gsonBuilder);
    }
}
