package com.pelvolio.opensdk.api;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.Response;

/**
 * 服务器返回数据: code, message 和结果
 *
 * @param <T> 结果类型
 */
public class BaseResult<T> extends Response {

    /**
     * Null when the response has no "result" field.
     */
    @SerializedName("result")
    private T result;

    public T getResult() {
        return result;
    }
}
