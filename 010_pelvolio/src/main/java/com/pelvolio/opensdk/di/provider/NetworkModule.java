/*
 * Builds the SDK-scoped networking stack for Dagger. One Gson, configured with every contributed
 * TypeAdapterFactory, feeds both Retrofit's JSON converter and the GsonSpeaker that RxCache uses
 * for disk persistence. The OkHttpClient gets 5-second connect, read and write timeouts, the bound
 * RequestInterceptor as its network interceptor, and any set-contributed application interceptors.
 * Dagger orders construction through the provider parameters, so Gson is built before the speaker
 * and the converter that use it.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.CacheDirKey;
import com.pelvolio.opensdk.di.scope.SdkScope;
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

  private static final long timeoutSeconds = 5;

  /**
   * Any injection of a plain Interceptor receives the RequestInterceptor, which
   * provideOkHttpClient installs as its network interceptor.
   */
  @Binds
  @SdkScope
  abstract Interceptor bindInterceptor(RequestInterceptor interceptor);

  public interface Callback {
    void execute();
  }

  @Provides
  @SdkScope
  static RxCache provideRxCache(@CacheDirKey File cacheDirectory, GsonSpeaker speaker) {
    // With expired data allowed, a failing loader makes RxCache return stale cached records
    // instead of an error. Records are stored under cacheDirectory, serialized by the Gson-backed
    // speaker.
    return new RxCache.Builder().useExpiredDataIfLoaderNotAvailable(true)
        .persistence(cacheDirectory, speaker);
  }

  @Provides
  @SdkScope
  static Retrofit provideRetrofit(OkHttpClient client, HttpUrl baseUrl, Gson gson) {
    return new Retrofit.Builder().baseUrl(baseUrl).client(client).addCallAdapterFactory(
        RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }

  @Provides
  @SdkScope
  static GsonSpeaker provideGsonSpeaker(Gson gson) {
    return new GsonSpeaker(gson);
  }

  @Provides
  @SdkScope
  static OkHttpClient provideOkHttpClient(Interceptor interceptor,
      Set<Interceptor> interceptors) {
    // Network interceptors run for each network attempt, including redirects, and are skipped for
    // OkHttp cache hits. The set entries below are application interceptors, which run once per
    // call before the network one.
    OkHttpClient.Builder builder =
        new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS).addNetworkInterceptor(interceptor);
    // An empty set adds nothing, leaving only the bound network interceptor.
    if (interceptors != null) {
      for (Interceptor inter : interceptors) {
        builder.addInterceptor(inter);
      }
    }
    return builder.build();
  }

  @Provides
  @SdkScope
  static Gson provideGson(Set<TypeAdapterFactory> factories) {
    // Complex map key serialization writes maps with object keys as arrays of key/value pairs
    // instead of using each key's toString.
    GsonBuilder builder = new GsonBuilder().enableComplexMapKeySerialization();
    for (TypeAdapterFactory factory : factories) {
      builder.registerTypeAdapterFactory(factory);
    }
    return builder.create();
  }
}
