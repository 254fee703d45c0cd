/*
 * Turns any Throwable raised during an HTTP call into an ApiException with a numeric code and a
 * message for the user, so callers only handle one error type. convert is the entry point and
 * delegates to toApiException. An existing ApiException passes through unchanged; anything else is
 * wrapped, and its code and message are chosen by the throwable's runtime type. Network failures
 * get codes 602 to 604, parse failures 601, null pointers 606 and anything else 600, while
 * retrofit HTTP errors keep their HTTP status as the code.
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

final class ApiExceptionMapper {

    private static void reportError(Throwable throwable, HttpCallback callback) {
        callback.onError(toApiException(throwable));
    }

    @NonNull
    private static ApiException toApiException(Throwable throwable) {
        // An exception that is already an ApiException is returned as it is, so its code, message
        // and flags such as isHaveShow are not overwritten when it passes through here again.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        // The wrapper is built from the original throwable first; code and message are filled in
        // after the type checks below.
        ApiException e = new ApiException(throwable);
        String message;
        int code;
        if (throwable instanceof UnknownHostException) { //网络错误
            message = "请求地址不可用";
            code = 602;
        } else if (throwable instanceof SocketTimeoutException) {//连接超时
            message = "请求网络超时";
            code = 604;
        } else if (throwable instanceof ConnectException) {//连接错误
            message = "网络连接错误";
            code = 603;
        } else if (throwable instanceof HttpException) {//HTTP错误
            HttpException httpException = (HttpException) throwable;
            // Known statuses get a fixed message, and 500 and 503 share one. 408 leaves the
            // message null. Any other status uses HttpException.message(), the reason text
            // retrofit takes from the response.
            switch (httpException.code()) {
                case 307: {
                    message = "请求被重定向到其他链接";
                    break;
                }
                case 403: {
                    message = "请求被服务器拒绝";
                    break;
                }
                case 404: {
                    message = "请求地址不存在";
                    break;
                }
                case 500: {
                    message = "服务暂不可用";
                    break;
                }
                case 503: {
                    message = "服务暂不可用";
                    break;
                }
                case 408: {
                    message = null;
                    break;
                }
                default: {
                    message = httpException.message();
                    break;
                }
            }
            // The code is the real HTTP status, for example 404 for a missing resource. HTTP
            // statuses in the 3xx to 5xx range cannot clash with the local 600-range codes.
            code = httpException.code();
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException) {//解析错误
            message = "数据解析错误";
            code = 601;
        } else if (throwable instanceof NullPointerException) { //空指针异常
            message = "数据为空";
            code = 606;
        } else {
            message = "未知错误";
            code = 600;
        }
        // Every branch above assigns both code and message, so both are always set on the returned
        // exception, even when the message is null.
        e.setCode(code);
        e.setMessage(message);
        return e;
    }

    private static String getErrorMessage(HttpException httpException) {
        String message;

        switch (httpException.code()) {
            case 307: {
                message = "请求被重定向到其他链接";
                break;
            }
            case 403: {
                message = "请求被服务器拒绝";
                break;
            }
            case 404: {
                message = "请求地址不存在";
                break;
            }
            case 500: {
                message = "服务暂不可用";
                break;
            }
            case 503: {
                message = "服务暂不可用";
                break;
            }
            case 408: {
                message = null;
                break;
            }
            default: {
                message = httpException.message();
                break;
            }
        }
        return message;
    }

    /**
     * Package-level entry point that ErrorDispatcher calls for each stream error.
     */
    static ApiException convert(Throwable throwable) {
        return toApiException(throwable);
    }
}
