/*
 * Maps any Throwable to an ApiException with a numeric code from ErrorCodes and a user-facing
 * message. Network availability is checked first, then the exception type in a fixed order.
 * convert is the entry point the error functions use, and report passes the same result straight
 * to an HttpCallback.
 */
package com.pelvolio.opensdk.http.error;

import android.net.ParseException;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误转换器
 */
@AppScope
class ErrorConverter {

    @Inject
    public ErrorConverter() {
    }

    public void report(Throwable throwable, HttpCallback callback) {
        callback.onError(toApiException(throwable));
    }

    @NonNull
    private ApiException toApiException(Throwable throwable) {
        // An existing ApiException passes through unchanged, keeping its code, its message and its
        // shown flag.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        // The original throwable goes to the constructor; code and message are set after the
        // branches below.
        ApiException exception = new ApiException(throwable);
        String message;
        int code;
        // Checked before any type test, so a SocketTimeoutException thrown while offline yields
        // 607, not 604.
        if (!NetworkUtil.isNetworkAvailable(OpenSDK.getInstance().getContext())) {
            message = "网络不可用";
            code = ErrorCodes.NETWORK_UNAVAILABLE;
        } else if (throwable instanceof UnknownHostException) {
            message = "请求地址不可用";
            code = ErrorCodes.UNKNOWN_HOST;
        } else if (throwable instanceof SocketTimeoutException) {
            message = "请求网络超时";
            code = ErrorCodes.SOCKET_TIMEOUT;
        } else if (throwable instanceof ConnectException) {
            message = "网络连接错误";
            code = ErrorCodes.CONNECT_ERROR;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            // The server status is kept as the code, so a 404 becomes code 404 with the not-found
            // message.
            message = getHttpMessage(httpException);
            code = httpException.code();

        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException || throwable instanceof JSONException) {
            message = "数据解析错误";
            code = ErrorCodes.PARSE_ERROR;
        } else if (throwable instanceof NullPointerException) {
            message = "数据为空";
            code = ErrorCodes.DATA_EMPTY;
        } else {
            message = "未知错误";
            code = ErrorCodes.UNKNOWN_ERROR;
        }
        exception.setCode(code);
        exception.setMessage(message);
        return exception;
    }

    private String getHttpMessage(HttpException httpException) {
        String message;
        // Only a few statuses get fixed messages, and 500 and 503 share one; any other status
        // falls back to the response's own message.
        switch (httpException.code()) {

            case ErrorCodes.TEMPORARY_REDIRECT:
                message = "请求被重定向到其他链接";
                break;
            case ErrorCodes.FORBIDDEN:
                message = "请求被服务器拒绝";
                break;
            case ErrorCodes.NOT_FOUND:
                message = "请求地址不存在";
                break;
            case ErrorCodes.REQUEST_TIMEOUT:
                message = null;
                break;
            case ErrorCodes.INTERNAL_ERROR:
            case ErrorCodes.SERVICE_UNAVAILABLE:
                message = "服务暂不可用";
                break;
            default:
                // Retrofit's HttpException.message() is the HTTP reason phrase from the response.
                message = httpException.message();
                break;
        }
        return message;
    }

    /**
     * Package-private entry point that BaseErrorFunc calls.
     */
    ApiException convert(Throwable exception) {
        return toApiException(exception);
    }

}
