/*
 * Gson model for the shared response envelope: a status code read from the JSON field named code
 * or ret, plus a message.
 */
package com.pelvolio.opensdk.http.core;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回数据的基类, code 为 0 或 10000 时表示成功
 */
public class Response {

    @SerializedName(value = "code", alternate = "ret")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
