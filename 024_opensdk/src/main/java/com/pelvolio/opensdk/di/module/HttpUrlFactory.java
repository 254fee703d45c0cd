/*
 * Stateless Dagger factory for the base HttpUrl; create() returns the shared INSTANCE, and get()
 * parses the URL again through AppModule.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
    private static final HttpUrlFactory INSTANCE = new HttpUrlFactory();

    @Override
    public HttpUrl get() {
        return provideHttpUrl();
    }

    public static HttpUrl provideHttpUrl() {
        return provideNonNullHttpUrl();
    }

    public static HttpUrlFactory create() {
        return INSTANCE;
    }

    public static HttpUrl provideNonNullHttpUrl() {
        // A malformed base URL makes HttpUrl.parse return null, and this check turns that into a
        // NullPointerException.
        return Preconditions.checkNotNull(AppModule.provideHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
