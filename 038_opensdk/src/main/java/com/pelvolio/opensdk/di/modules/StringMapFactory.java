package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class StringMapFactory implements Factory<HashMap<String, String>> {
    private final ParamsModule module;

    public StringMapFactory(ParamsModule module) {

        this.module = module;
    }

    @Override
    public HashMap<String, String> get() {
        return provideInstance(module);
    }

    public static HashMap<String, String> provideInstance(ParamsModule instance) {
        return provideMap(instance);
    }

    public static HashMap<String, String> provideMap(ParamsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideParams(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StringMapFactory create(ParamsModule module) {
        return new StringMapFactory(module);
    }
}
