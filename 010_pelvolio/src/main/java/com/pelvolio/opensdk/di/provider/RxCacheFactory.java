/*
 * Creates an RxCache that persists into the directory from its File provider and serializes
 * entries with the GsonSpeaker; both providers are resolved on each get().
 */
package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

import javax.inject.Provider;

public final class RxCacheFactory implements Factory<RxCache> {
  private final Provider<File> fileProvider;

  private final Provider<GsonSpeaker> speakerProvider;

  private RxCacheFactory(Provider<File> fileProvider, Provider<GsonSpeaker> speakerProvider) {
    this.fileProvider = fileProvider;
    this.speakerProvider = speakerProvider;
  }

  private RxCache createRxCache() {
    return buildRxCache(fileProvider.get(), speakerProvider.get());
  }

  private static RxCache rxCacheFromProviders(Provider<File> fileProvider,
      Provider<GsonSpeaker> speakerProvider) {
    return buildRxCache(fileProvider.get(), speakerProvider.get());
  }

  public static RxCacheFactory create(Provider<File> fileProvider,
      Provider<GsonSpeaker> speakerProvider) {
    return new RxCacheFactory(fileProvider, speakerProvider);
  }

  /**
   * With useExpiredDataIfLoaderNotAvailable(true), RxCache emits stale cached data instead of an
   * error when the loader fails, as long as an entry exists. persistence() is the builder's
   * terminal call and returns the RxCache.
   */
  private static RxCache buildRxCache(File file, GsonSpeaker speaker) {
    return Preconditions.checkNotNull(
        new RxCache.Builder().useExpiredDataIfLoaderNotAvailable(true).persistence(file, speaker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final RxCache get() {
    return createRxCache();
  }
}
