/*
 * Keeps a bounded in-memory map in access order and drops the least recently used entry as soon as
 * a put pushes the size past the maximum. Every method that touches the map locks on the instance,
 * because in access order even get reorders entries.
 */
package com.pelvolio.opensdk.http.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 按最近最少使用淘汰的内存缓存
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final int mMaxSize;
    private final LinkedHashMap<K, V> mCache;

    public LruCache(int maxSize) {
        mMaxSize = maxSize;
        // The true flag orders entries by access, and removeEldestEntry runs after each put. With
        // maxSize 2, reading key a and then putting a third key evicts b, not a. With maxSize 0,
        // each new entry is removed right after it is added, so nothing stays.
        mCache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > mMaxSize;
            }
        };
    }

    @Override
    public synchronized int size() {
        return mCache.size();
    }

    @Override
    public int maxSize() {
        return mMaxSize;
    }

    @Override
    public synchronized V get(K key) {
        return mCache.get(key);
    }

    @Override
    public synchronized V put(K key, V data) {
        return mCache.put(key, data);
    }

    @Override
    public synchronized V remove(K key) {
        return mCache.remove(key);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return mCache.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return mCache.keySet();
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
    }
}
