/*
 * Reuses LruCache unchanged under its own name, with the constructor only forwarding maxSize as
 * the capacity.
 */
package com.pelvolio.opensdk.http.adapter;

import com.pelvolio.opensdk.http.cache.LruCache;

/**
 * 需要缓存的策略所用的响应缓存, 最多保存 maxSize 条, 最近最少使用的先淘汰
 */
public class CachedResponseAdapter<K, V> extends LruCache<K, V> {

    public CachedResponseAdapter(int maxSize) {
        super(maxSize);
    }
}
