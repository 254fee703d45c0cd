/*
 * Turns any Throwable from a request into an ApiException carrying a numeric code and message,
 * then passes it to an HttpCallback's onError. Known network failures, HTTP status errors, parse
 * errors and NullPointerException each get their own code. An existing ApiException passes through
 * unchanged. toApiException exposes the same conversion without a callback.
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

class HttpErrorHandler {

    HttpErrorHandler() {

    }

    /**
     * callback is dereferenced, so it must be non-null; the converted exception is delivered only
     * through onError and nothing is rethrown.
     */
    public void handleError(Throwable throwable, HttpCallback callback) {
        ApiException apiException = convertToApiException(throwable);
        callback.onError(apiException);
    }

    @NonNull
    private static ApiException convertToApiException(Throwable throwable) {
        // Already converted errors are returned as they are, so their code and message are not
        // overwritten.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        // The original throwable is given to the ApiException constructor before the code and
        // message are filled in below.
        ApiException apiException = new ApiException(throwable);

        String message;
        int code;

        // Each branch picks a fixed code; for example, an UnknownHostException yields code 602
        // with the first fixed message.
        if (throwable instanceof UnknownHostException) {
            message = "\u8bf7\u6c42\u5730\u5740\u4e0d\u53ef\u7528";
            code = 602;
        } else if (throwable instanceof SocketTimeoutException) {
            message = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
            code = 604;
        } else if (throwable instanceof ConnectException) {
            message = "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef";
            code = 603;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            message = getErrorMessage(httpException);
            code = httpException.code();
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException) {
            // Gson, Android and org.json parse failures all share code 601.
            message = "\u6570\u636e\u89e3\u6790\u9519\u8bef";
            code = 601;
        } else if (throwable instanceof NullPointerException) {
            message = "\u6570\u636e\u4e3a\u7a7a";
            // Any NullPointerException reaching here is reported as 606, whatever threw it.
            code = 606;
        } else {
            message = "\u672a\u77e5\u9519\u8bef";
            // Fallback for every other throwable: code 600.
            code = 600;
        }

        // Both values are assigned on every branch above, so they are always set before the
        // exception is returned.
        apiException.setCode(code);
        apiException.setMessage(message);
        return apiException;
    }

    private static String getErrorMessage(HttpException httpException) {
        int statusCode = httpException.code();
        String message;
        // Only 307, 403, 404, 408, 500 and 503 get fixed messages, and 500 and 503 share one. Any
        // other status, such as 401, falls to the default and uses the HttpException's own
        // message.
        switch (statusCode) {
            case 403:
                message = "\u8bf7\u6c42\u88ab\u670d\u52a1\u5668\u62d2\u7edd";
                break;
            case 307:
                message = "\u8bf7\u6c42\u88ab\u91cd\u5b9a\u5411\u5230\u5176\u4ed6\u94fe\u63a5";
                break;
            case 404:
                message = "\u8bf7\u6c42\u5730\u5740\u4e0d\u5b58\u5728";
                break;
            case 408:
                message = "\u8bf7\u6c42\u8d85\u65f6";
                break;
            case 500:
            case 503:
                message = "\u670d\u52a1\u6682\u4e0d\u53ef\u7528";
                break;
            default:
                message = httpException.message();
                break;
        }
        return message;
    }

    /**
     * Package-level entry point for callers that need the converted exception without a callback.
     */
    static ApiException toApiException(Throwable throwable) {
        return convertToApiException(throwable);
    }
}
