package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
    private final BaseUrlModule module;

    public HttpUrlFactory(BaseUrlModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return provideInstance(module);
    }

    public static HttpUrl provideInstance(BaseUrlModule instance) {
        return provideUrl(instance);
    }

    public static HttpUrl provideUrl(BaseUrlModule instance) {
        return Preconditions.checkNotNull(
                instance.provideBaseUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HttpUrlFactory create(BaseUrlModule module) {
        return new HttpUrlFactory(module);
    }
}
