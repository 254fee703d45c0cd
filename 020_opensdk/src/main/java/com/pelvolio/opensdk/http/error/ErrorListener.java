/*
 * Callback that BaseErrorFunc invokes with each converted ApiException; EMPTY ignores it.
 */
package com.pelvolio.opensdk.http.error;

/**
 * Http请求错误监听
 */

public interface ErrorListener {

    /**
     * 空实现
     */
    ErrorListener EMPTY = apiException -> {

    };

    void handleError(ApiException apiException);
}
