package com.pelvolio.opensdk.http.adapter;

import android.app.Application;

/**
 * 请求调用的适配器: 包装按 {@link Spec} 创建出的调用, 决定它的交付方式
 *
 * @param <T> 被适配的调用
 */
public interface CallAdapter<T> {

    /**
     * 调用的描述: 类型和创建方式
     *
     * @param <T> 创建出的调用
     */
    interface Spec<T> {

        /**
         * 调用的类型, 由 {@link CallAdapterFactory} 据此选择适配器
         */
        int getType();

        /**
         * 创建被适配的调用
         */
        T create(Application application);
    }

    /**
     * 按调用的描述选择适配器
     */
    interface CallAdapterFactory {

        /**
         * Returns the adapter for a spec, chosen by the spec's getType() value.
         */
        CallAdapter<?> get(Spec<?> spec);
    }
}
