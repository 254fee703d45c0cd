package com.pelvolio.sdk.vehicle;

/**
 * @param <T> 相应类型
 */

public interface GeneralCallback<T> {

    /**
     * 相应成功无异常时调用
     *
     * @param object 成功获取的对象
     */
    void onResult(T object);

    /**
     * 接口返回错误回调
     *
     * @param code 错误
     */
    void onError(int code);

    /**
     * 相应抛出异常时调用
     *
     * @param e 异常
     */
    void onException(Throwable e);
}
