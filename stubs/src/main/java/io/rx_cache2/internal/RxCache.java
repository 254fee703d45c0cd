/*
 * Stand-in for RxCache2 (io.rx_cache2), which no registry here serves.
 * Only the members the SDK calls: a builder that sets the disk cache folder and the json speaker.
 */
package io.rx_cache2.internal;

import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

public final class RxCache {

    private final File cacheDirectory;
    private final GsonSpeaker speaker;
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private RxCache(Builder builder, File cacheDirectory, GsonSpeaker speaker) {
        this.cacheDirectory = cacheDirectory;
        this.speaker = speaker;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean use) {
            this.useExpiredDataIfLoaderNotAvailable = use;
            return this;
        }

        /**
         * Unlike RxCache, no check that the folder exists and is writable.
         */
        public RxCache persistence(File cacheDirectory, GsonSpeaker speaker) {
            return new RxCache(this, cacheDirectory, speaker);
        }
    }
}
