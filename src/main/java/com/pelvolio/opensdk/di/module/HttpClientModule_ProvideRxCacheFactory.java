/*
 * Produces RxCache from a cache directory and a GsonSpeaker via HttpClientModule.provideRxCache.
 * Each get resolves both providers and builds a new RxCache, with no caching in this class.
 */
package com.pelvolio.opensdk.di.module;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;
import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpClientModule中的方法的工厂实现
 */
public final class HttpClientModule_ProvideRxCacheFactory implements Factory<RxCache> {
  /**
   * Directory where RxCache keeps its persisted records.
   */
  private final Provider<File> cacheDirectoryProvider;
  /**
   * Carries the Gson used to write and read those records.
   */
  private final Provider<GsonSpeaker> gsonSpeakerProvider;

  public HttpClientModule_ProvideRxCacheFactory(Provider<File> cacheDirectoryProvider, Provider<GsonSpeaker> gsonSpeakerProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.gsonSpeakerProvider = gsonSpeakerProvider;
  }

  @Override
  public RxCache get() {
    return provideInstance(cacheDirectoryProvider, gsonSpeakerProvider);
  }

  public static RxCache provideInstance(Provider<File> cacheDirectoryProvider, Provider<GsonSpeaker> gsonSpeakerProvider) {
    // The directory resolves before the speaker, following argument order.
    return proxyProvideRxCache(cacheDirectoryProvider.get(), gsonSpeakerProvider.get());
  }

  public static HttpClientModule_ProvideRxCacheFactory create(Provider<File> cacheDirectoryProvider, Provider<GsonSpeaker> gsonSpeakerProvider) {
    return new HttpClientModule_ProvideRxCacheFactory(cacheDirectoryProvider, gsonSpeakerProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException carrying the shown
   * message.
   */
  public static RxCache proxyProvideRxCache(File cacheDirectory, GsonSpeaker gsonSpeaker) {
    return Preconditions.checkNotNull(HttpClientModule.provideRxCache(cacheDirectory, gsonSpeaker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
