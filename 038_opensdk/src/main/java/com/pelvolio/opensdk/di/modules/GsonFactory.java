/*
 * Builds the Gson instance from the set of TypeAdapterFactory objects through the static
 * HttpClientModule.provideGson. Because that method is static, no module instance is held. The
 * resulting Gson is what GsonSpeakerFactory and RetrofitFactory receive through their
 * Provider<Gson>.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpClientModule;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
    private final Provider<Set<TypeAdapterFactory>> setProvider;

    public GsonFactory(Provider<Set<TypeAdapterFactory>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public Gson get() {
        return provideInstance(setProvider);
    }

    public static Gson provideInstance(Provider<Set<TypeAdapterFactory>> setProvider) {
        // The set is resolved at call time; an empty set is passed through as is.
        return provideGson(setProvider.get());
    }

    /**
     * A null Gson from the module becomes a NullPointerException.
     */
    public static Gson provideGson(
            Set<TypeAdapterFactory> typeAdapterFactories) {
        return Preconditions.checkNotNull(
                HttpClientModule.provideGson(typeAdapterFactories),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonFactory create(
            Provider<Set<TypeAdapterFactory>> setProvider) {
        return new GsonFactory(setProvider);
    }
}
