/*
 * Wraps a Gson into a GsonSpeaker through the static HttpClientModule.provideGsonSpeaker. That
 * speaker is what RxCacheFactory takes as its serializer input. Each get() resolves the Gson
 * provider again and rejects a null speaker with a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpClientModule;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.victoralbertos.jolyglot.GsonSpeaker;

import javax.inject.Provider;

public final class GsonSpeakerFactory implements Factory<GsonSpeaker> {
    private final Provider<Gson> gsonProvider;

    public GsonSpeakerFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonSpeaker get() {
        return provideInstance(gsonProvider);
    }

    public static GsonSpeaker provideInstance(Provider<Gson> gsonProvider) {
        // The Gson provider is called each time this runs.
        return provideSpeaker(gsonProvider.get());
    }

    public static GsonSpeaker provideSpeaker(Gson gson) {
        return Preconditions.checkNotNull(
                HttpClientModule.provideGsonSpeaker(gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the provider as given.
     */
    public static GsonSpeakerFactory create(Provider<Gson> gsonProvider) {
        return new GsonSpeakerFactory(gsonProvider);
    }
}
