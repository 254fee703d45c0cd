/*
 * Two-value enum naming the kinds of cache the HTTP layer distinguishes.
 */
package com.pelvolio.opensdk.http.cache;

/**
 * 缓存的种类
 */
public enum CacheMode {
    RETROFIT_SERVICE_CACHE,
    CACHE_SERVICE_CACHE
}
