/*
 * Generic key-value store contract that reports current and maximum size, whose get, put and
 * remove may return null, plus a factory that builds a cache for a given CacheMode.
 */
package com.pelvolio.opensdk.http.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

/**
 * 缓存元数据
 *
 */
public interface Cache<K, V> {

    interface CacheFactory {
        @NonNull
        <K, V> Cache<K, V> create(CacheMode mode);
    }

    int size();

    int maxSize();

    @Nullable
    V get(K key);

    @Nullable
    V put(K key, V data);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
