/*
 * Supplies a HashMap<String, String> from QQMusicModule.provideNewHashMap and needs no other
 * dependency. That map type is what the signed-params and user factories take through their
 * paramsProvider fields. A null map from the module throws a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.QQMusicModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class StringMapFactory implements Factory<HashMap<String, String>> {
    private final QQMusicModule module;

    public StringMapFactory(QQMusicModule module) {

        this.module = module;
    }

    @Override
    public HashMap<String, String> get() {
        // Nothing is cached, so each call asks the module again.
        return provideInstance(module);
    }

    public static HashMap<String, String> provideInstance(QQMusicModule instance) {
        return provideMap(instance);
    }

    public static HashMap<String, String> provideMap(QQMusicModule instance) {
        return Preconditions.checkNotNull(
                instance.provideNewHashMap(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module as given.
     */
    public static StringMapFactory create(QQMusicModule module) {
        return new StringMapFactory(module);
    }
}
