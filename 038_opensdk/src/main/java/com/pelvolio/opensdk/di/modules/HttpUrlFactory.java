/*
 * Supplies the base HttpUrl from HttpConfigModule.provideApiUrl. RetrofitFactory receives this URL
 * through its urlProvider. A null URL from the module throws a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
    private final HttpConfigModule module;

    public HttpUrlFactory(HttpConfigModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return provideInstance(module);
    }

    /**
     * There are no providers to resolve, so this only forwards to provideUrl.
     */
    public static HttpUrl provideInstance(HttpConfigModule instance) {
        return provideUrl(instance);
    }

    public static HttpUrl provideUrl(HttpConfigModule instance) {
        return Preconditions.checkNotNull(
                instance.provideApiUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module as given.
     */
    public static HttpUrlFactory create(HttpConfigModule module) {
        return new HttpUrlFactory(module);
    }
}
