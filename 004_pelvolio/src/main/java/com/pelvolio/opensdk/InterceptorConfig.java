/*
 * Holds one OkHttp interceptor; the DEFAULT instance's interceptor passes every request on
 * unchanged.
 */
package com.pelvolio.opensdk;

import okhttp3.Interceptor;

public class InterceptorConfig {
    public static final InterceptorConfig DEFAULT = new InterceptorConfig();
    public Interceptor interceptor = chain -> chain.proceed(chain.request());
}
