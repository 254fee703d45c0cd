/*
 * Supplies RxCache to Dagger by resolving a cache directory and a GsonSpeaker from its providers
 * and passing them to NetworkModule.provideRxCache. The resulting cache persists entries under
 * that directory and may return expired data when a loader fails.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

import javax.inject.Provider;

public final class RxCacheFactory implements Factory<RxCache> {
  /**
   * Provider for the directory that RxCache writes its persisted entries into.
   */
  private final Provider<File> cacheDirProvider;

  /**
   * Provider for the GsonSpeaker that converts cached objects to and from JSON on disk.
   */
  private final Provider<GsonSpeaker> gsonSpeakerProvider;

  public RxCacheFactory(Provider<File> cacheDirProvider,
      Provider<GsonSpeaker> gsonSpeakerProvider) {
    this.cacheDirProvider = cacheDirProvider;
    this.gsonSpeakerProvider = gsonSpeakerProvider;
  }

  @Override
  public RxCache get() {
    return provideRxCache(cacheDirProvider, gsonSpeakerProvider);
  }

  public static RxCache provideRxCache(Provider<File> cacheDirProvider,
      Provider<GsonSpeaker> gsonSpeakerProvider) {
    // The directory is resolved before the speaker, and both are resolved before RxCache.Builder
    // runs. Each call produces a new RxCache.
    return provideRxCacheNonNull(cacheDirProvider.get(), gsonSpeakerProvider.get());
  }

  public static RxCacheFactory create(Provider<File> cacheDirProvider,
      Provider<GsonSpeaker> gsonSpeakerProvider) {
    return new RxCacheFactory(cacheDirProvider, gsonSpeakerProvider);
  }

  public static RxCache provideRxCacheNonNull(File cacheDir, GsonSpeaker speaker) {
    // A null cache from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideRxCache(cacheDir, speaker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
