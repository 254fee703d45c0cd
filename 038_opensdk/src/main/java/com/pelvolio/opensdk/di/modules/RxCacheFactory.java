/*
 * Creates the RxCache from a cache directory File and a GsonSpeaker, through the static
 * HttpClientModule.provideRxCache. The speaker normally comes from GsonSpeakerFactory, which
 * builds it from the shared Gson. Each get() resolves both providers again, and a null cache is
 * turned into a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpClientModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

import javax.inject.Provider;

public final class RxCacheFactory implements Factory<RxCache> {
    private final Provider<File> fileProvider;

    private final Provider<GsonSpeaker> speakerProvider;

    public RxCacheFactory(Provider<File> fileProvider, Provider<GsonSpeaker> speakerProvider) {
        this.fileProvider = fileProvider;
        this.speakerProvider = speakerProvider;
    }

    @Override
    public RxCache get() {
        // Delegates on every call with no caching.
        return provideInstance(fileProvider, speakerProvider);
    }

    public static RxCache provideInstance(Provider<File> fileProvider,
            Provider<GsonSpeaker> speakerProvider) {
        // The directory provider is called before the speaker provider.
        return provideRxCache(fileProvider.get(), speakerProvider.get());
    }

    /**
     * Checks only the returned cache; the directory and the speaker go to the module unchecked.
     */
    public static RxCache provideRxCache(File cacheDirectory, GsonSpeaker gsonSpeaker) {
        return Preconditions.checkNotNull(
                HttpClientModule.provideRxCache(cacheDirectory, gsonSpeaker),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores both providers as given.
     */
    public static RxCacheFactory create(Provider<File> fileProvider,
            Provider<GsonSpeaker> speakerProvider) {
        return new RxCacheFactory(fileProvider, speakerProvider);
    }
}
