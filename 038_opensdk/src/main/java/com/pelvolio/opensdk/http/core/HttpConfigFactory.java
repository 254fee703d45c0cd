package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class HttpConfigFactory implements Factory<HttpConfig> {
    private static final HttpConfigFactory INSTANCE = new HttpConfigFactory();

    @Override
    public HttpConfig get() {
        return newInstance();
    }

    public static HttpConfig newInstance() {
        return new HttpConfig();
    }

    public static HttpConfigFactory getInstance() {
        return INSTANCE;
    }

    public static HttpConfig provideInstance() {
        return new HttpConfig();
    }
}
