/*
 * Builds the HTTP stack: an OkHttpClient.Builder with fixed timeouts and interceptors, the client
 * built from it, a Gson set up with the contributed TypeAdapterFactory objects, and a Retrofit
 * that joins client, base URL and Gson with RxJava2 call adapters. It also supplies the
 * interceptor that lets HttpHandler rewrite each request, an empty ErrorListener for the listener
 * set, that set copied to a list, and a default RequestInterceptor.Level.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.HandlerInterceptor;
import com.pelvolio.opensdk.di.qualifier.InterceptorSet;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.di.scope.ComponentScope;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Applied to connect, read and write alike, so each of those phases may take up to 5 seconds.
     */
    private static final long TIMEOUT_SECONDS = 5L;

    @Provides
    @ComponentScope
    Retrofit provideRetrofit(OkHttpClient client, HttpUrl url, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @ComponentScope
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    @Provides
    @ComponentScope
    OkHttpClient.Builder provideOkHttpClientBuilder(Interceptor networkInterceptor,
                                                    @HandlerInterceptor Interceptor handlerInterceptor,
                                                    @InterceptorSet Set<Interceptor> set) {
        // The network interceptor sees requests on their way to the wire. handlerInterceptor and
        // the set are application interceptors, which OkHttp runs in the order added, so
        // handlerInterceptor runs before any interceptor from the set.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(networkInterceptor)
                .addInterceptor(handlerInterceptor);
        // A null set adds nothing; otherwise the set's own iteration order decides the order among
        // its interceptors.
        if (set != null) {
            for (Interceptor interceptor : set) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }

    @Provides
    @ComponentScope
    Gson provideGson(Set<TypeAdapterFactory> factorySet) {
        // enableComplexMapKeySerialization writes maps whose keys are objects as arrays of
        // key/value pairs instead of using the key's string form.
        GsonBuilder builder = new GsonBuilder().enableComplexMapKeySerialization();
        for (TypeAdapterFactory factory : factorySet) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder.create();
    }

    @Provides
    @HandlerInterceptor
    static Interceptor provideHandlerInterceptor(HttpHandler handler) {
        // The handler gets the chain and the original request and returns the request that is
        // actually sent on down the chain.
        return chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request()));
    }

    @IntoSet
    @Provides
    static ErrorListener provideEmptyErrorListener() {
        // Contributing EMPTY gives the ErrorListener set at least one element, so the set and the
        // list copied from it are non-empty even when nothing else contributes.
        return ErrorListener.EMPTY;
    }

    @ApiQualifier
    @Provides
    static List<ErrorListener> provideErrorListenerList(Set<ErrorListener> listenerSet) {
        // The copy keeps the set's iteration order.
        return new ArrayList<>(listenerSet);
    }

    @Provides
    @ApiQualifier
    static RequestInterceptor.Level provideDefaultMode() {
        return RequestInterceptor.Level.ALL;

    }

    public interface GsonConfigurer {

        void configure(GsonBuilder builder);
    }
}
