package com.pelvolio.opensdk.http.adapter.selector;

import android.content.Context;

import com.pelvolio.opensdk.http.cache.Cache;

/**
 * 按缓存策略选择存放响应的缓存实现
 */
public interface ResponseAdapterSelector {

    /**
     * @param input 缓存策略
     * @return 该策略的缓存
     */
    Cache<String, Object> select(Input input);

    /**
     * 缓存策略: 策略编号, 以及按上下文算出的缓存大小
     */
    interface Input {

        int getCacheStrategy();

        /**
         * Returns an int, the cache size for this context, not a new object.
         */
        int create(Context context);
    }
}
