/*
 * Turns any Throwable from a request into an ApiException that carries an integer code and a user
 * message. buildApiException does the mapping. notifyError hands the result to
 * HttpCallback.onError, and toApiException gives ErrorFunc in this package the same mapping
 * without a callback. An existing ApiException passes through untouched, so converting twice keeps
 * the first code and message.
 */
package com.pelvolio.opensdk.http.error;

import android.net.ParseException;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 真正的返回异常和提示处理
 */
class ErrorConverter {

    /**
     * Converts first, so the callback receives an ApiException rather than the raw throwable.
     */
    public void notifyError(Throwable e, HttpCallback httpCallback) {
        ApiException apiException = buildApiException(e);
        httpCallback.onError(apiException);
    }

    @NonNull
    private static ApiException buildApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }

        // 统一一个异常类
        ApiException ex = new ApiException(e);
        int errorCode;
        String errorMessage;
        // Each network failure type gets its own code. For example, a host that cannot be resolved
        // yields 602 with the address-unavailable message.
        if (e instanceof UnknownHostException) {//        请求地址不可用
            errorMessage = "请求地址不可用";
            errorCode = ErrorCodes.UNKNOWN_HOST;
        } else if (e instanceof SocketTimeoutException) {//        请求网络超时
            errorMessage = "请求网络超时";
            errorCode = ErrorCodes.SOCKET_TIMEOUT;
        } else if (e instanceof ConnectException) {//        网络连接错误
            errorMessage = "网络连接错误";
            errorCode = ErrorCodes.CONNECT_ERROR;
        } else if (e instanceof HttpException) {
            // 对于http异常的错误，按当前的错误码给出统一提示
            HttpException httpException = (HttpException) e;
            errorMessage = getHttpErrorMessage(httpException);
            // For HTTP failures the code is the real response status. For example, a 404 response
            // yields code 404 with the not-found message, not a 6xx code.
            errorCode = httpException.code();
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {//     解析异常直接封装成我们自定义的错误码
            errorMessage = "数据解析错误";
            errorCode = ErrorCodes.PARSE_ERROR;
        } else if (e instanceof NullPointerException){
            errorMessage = "数据为空";
            errorCode = ErrorCodes.NULL_DATA;
        }
        else {
            // 未知错误
            errorMessage = "未知错误";
            errorCode = ErrorCodes.UNKNOWN_ERROR;
        }

        ex.setCode(errorCode);
        ex.setMessage(errorMessage);

        return ex;
    }

    /**
     * 获取http错误的情况下
     */
    private static String getHttpErrorMessage(HttpException e) {
        // 500 and 503 fall through to one shared message. Statuses not listed, such as 401, keep
        // Retrofit's own message text through the default branch.
        switch (e.code()) {
            case ErrorCodes.SERVER_ERROR: //        服务器错误
            case ErrorCodes.SERVICE_UNAVAILABLE: //        服务不可用
                return "服务暂不可用";

            case ErrorCodes.NOT_FOUND://        服务不存在
                return "请求地址不存在";
            case ErrorCodes.REQUEST_TIMEOUT: //  超时
                return null;

            case ErrorCodes.FORBIDDEN: // 没有权限
                return "请求被服务器拒绝";
            case ErrorCodes.TEMPORARY_REDIRECT: // 跳到其他地址的
                return "请求被重定向到其他链接";
            default:
                return e.message();  //这里直接使用原始描述
        }
    }

    /**
     * Entry point for ErrorFunc. It uses the same mapping as notifyError but returns the exception
     * instead of delivering it.
     */
    static ApiException toApiException(Throwable e) {
        return buildApiException(e);
    }
}
