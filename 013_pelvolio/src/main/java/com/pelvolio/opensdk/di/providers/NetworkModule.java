/*
 * Builds the HTTP stack marked with @Network. It configures an OkHttpClient.Builder with fixed
 * timeouts and interceptors, builds the client from it, creates a Gson from the injected type
 * adapter factories, and joins the client, a base URL and that Gson into a Retrofit. Each provider
 * consumes the output of an earlier one: Retrofit needs the client and Gson, and the client needs
 * the builder.
 */
package com.pelvolio.opensdk.di.providers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.ApplicationInterceptor;
import com.pelvolio.opensdk.di.qualifier.ApplicationInterceptors;
import com.pelvolio.opensdk.di.scope.Network;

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

/**
 * Provides the network dependencies: Retrofit, OkHttp client and Gson.
 */
@Module
public class NetworkModule {

    /**
     * Timeout in seconds
     */
    private static final long TIMEOUT = 10;

    @Provides
    @Network
    Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpUrl baseUrl, Gson gson) {
        // Retrofit's baseUrl() throws IllegalArgumentException unless the URL path ends in "/".
        // The RxJava2 adapter lets service methods return RxJava 2 types, and the converter parses
        // bodies with the injected Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Network
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    @Provides
    @Network
    OkHttpClient.Builder provideOkHttpClientBuilder(Interceptor networkInterceptor, @ApplicationInterceptor Interceptor applicationInterceptor,
            @ApplicationInterceptors Set<Interceptor> applicationInterceptors) {
        // Connect, read and write each get the 10-second TIMEOUT separately. The network
        // interceptor runs only for requests that reach the network. Application interceptors run
        // once per call, in the order they are added, with applicationInterceptor first.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addNetworkInterceptor(networkInterceptor)
            .addInterceptor(applicationInterceptor);

        if (applicationInterceptors != null) {
            // These are added after applicationInterceptor, in whatever order the injected Set
            // iterates.
            for (Interceptor interceptor : applicationInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        return builder;
    }

    @Provides
    @Network
    Gson provideGson(Set<TypeAdapterFactory> typeAdapterFactories) {
        // Complex map key serialization writes maps with object keys as arrays of key-value pairs
        // instead of using each key's toString().
        GsonBuilder gsonBuilder = new GsonBuilder()
            .enableComplexMapKeySerialization();

        for (TypeAdapterFactory factory : typeAdapterFactories) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }

        return gsonBuilder.create();
    }

    public interface GsonConfigurer {
        void configure(GsonBuilder builder);
    }
}
