/*
 * Supplies RetrofitUrlManager objects for Dagger through one shared, stateless factory instance;
 * get(), newInstance() and provideInstance() each construct a new RetrofitUrlManager, so no two
 * calls share a manager.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class HttpLoggerFactory implements Factory<RetrofitUrlManager> {
    private static final HttpLoggerFactory INSTANCE = new HttpLoggerFactory();

    @Override
    public RetrofitUrlManager get() {
        return newInstance();
    }

    public static RetrofitUrlManager newInstance() {
        return new RetrofitUrlManager();
    }

    public static HttpLoggerFactory getInstance() {
        return INSTANCE;
    }

    public static RetrofitUrlManager provideInstance() {
        return new RetrofitUrlManager();
    }
}
