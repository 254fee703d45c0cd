package com.pelvolio.sdk.vehicle;

import com.alibaba.fastjson.TypeReference;
import com.pelvolio.sdk.core.response.BaseResponse;

/**
 * Json返回结果相应
 *
 * @param <T> 泛型
 */
@SuppressWarnings("unused")
public abstract class JsonResultCallback<T extends BaseResponse> {

    /**
     * Null until setTypeReference runs. onResult takes Object, so the result type is not checked
     * by the compiler. The other hooks default to doing nothing.
     */
    private TypeReference<T> mTypeReference;

    /**
     * 设置此类型的TypeReference
     *
     * @param typeReference 结果的类型
     */
    public void setTypeReference(TypeReference<T> typeReference) {
        mTypeReference = typeReference;
    }

    /**
     * 获取此类型的TypeReference
     *
     * @return 结果的类型
     */
    public TypeReference<T> getTypeReference() {
        return mTypeReference;
    }

    /**
     * 接口返回结果回调
     *
     * @param response 结果
     */
    public abstract void onResult(Object response);

    /**
     * 接口返回错误回调
     *
     * @param code 错误
     */
    public abstract void onError(int code);

    /**
     * 请求异常, 主要包括网络异常
     */
    public void unknownHostException() {
        // 默认什么都不做, 用户可重写这个方法做特殊处理
    }

    /**
     * token 失效的回调
     */
    public void onTokenInvalid() {
        // 默认什么都不做, 用户可重写这个方法做特殊处理
    }

    /**
     * 用户未登录
     */
    public void onUserUnLogin() {
        // 默认什么都不做, 用户可重写这个方法做特殊处理
    }
}
