/*
 * Supplies FormatPrinter objects for Dagger through one shared, stateless factory instance; get(),
 * newInstance() and provideInstance() each build a new FormatPrinter on every call.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class HttpConfigFactory implements Factory<FormatPrinter> {
    private static final HttpConfigFactory INSTANCE = new HttpConfigFactory();

    @Override
    public FormatPrinter get() {
        return newInstance();
    }

    public static FormatPrinter newInstance() {
        return new FormatPrinter();
    }

    public static HttpConfigFactory getInstance() {
        return INSTANCE;
    }

    public static FormatPrinter provideInstance() {
        return new FormatPrinter();
    }
}
