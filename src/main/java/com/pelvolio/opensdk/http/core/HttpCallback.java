/*
 * Receives either the typed result or an ApiException when a request finishes.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 网络请求结果回调
 *
 * @param <T> 结果类型
 */
public interface HttpCallback<T> {

    void onSuccess(T t);

    void onError(ApiException e);
}
