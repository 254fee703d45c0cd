/*
 * Stateless Dagger factory with one shared instance that parses the fixed base URL again on each
 * get call.
 */
package com.pelvolio.opensdk.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
    private static final HttpUrlFactory instance = new HttpUrlFactory();

    @Override 
    public HttpUrl get() {
        return provideInstance();
    }

    private static HttpUrl provideInstance() {
        return proxyProvideBaseUrl();
    }

    public static HttpUrlFactory create() {
        return instance;
    }

    private static HttpUrl proxyProvideBaseUrl() {
        // If the literal ever stopped parsing, this check would throw here rather than pass null
        // on to RetrofitFactory.
        return Preconditions.checkNotNull(HttpUrl.parse("http://api.radio.example"), "Cannot return null from a non-@Nullable @Provides method");
    }
}
