/*
 * Converts any failure from an HTTP call into an ApiException that carries a numeric code and a
 * readable message, then hands it to the caller's HttpCallback. handleError is the callback path.
 * toApiException gives other code in this package the same conversion when it needs the exception
 * without a callback. An existing ApiException passes through unchanged, so converting it again
 * does not overwrite its code.
 */
package com.pelvolio.opensdk.http.error;

import android.net.ParseException;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.HttpException;

@AppScope
class ErrorHandler {

    @Inject
    public ErrorHandler() {
    }

    /**
     * The converted exception always goes to onError and is never thrown.
     */
    public void handleError(Throwable throwable, HttpCallback callback) {
        callback.onError(convertToApiException(throwable));
    }

    @NonNull
    private ApiException convertToApiException(Throwable throwable) {
        // Returned as-is so that a code and message set earlier are kept.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        ApiException apiException = new ApiException(throwable);

        String message = "";
        int errorCode;
        // This check runs before any type check, so with no network every failure gets code 607,
        // even an HttpException or a parse error.
        if (!NetworkUtil.isNetworkAvailable(OpenSDK.getInstance().getContext())) {
            message = "网络不可用";
            errorCode = 607;
        } else if (throwable instanceof UnknownHostException) {
            message = "请求地址不可用";
            errorCode = 602;
        } else if (throwable instanceof SocketTimeoutException) {
            message = "请求网络超时";
            errorCode = 604;
        } else if (throwable instanceof ConnectException) {
            message = "网络连接错误";
            errorCode = 603;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            message = getHttpErrorMessage(httpException);
            errorCode = httpException.code();
        } else if (throwable instanceof JsonParseException || throwable instanceof ParseException
                || throwable instanceof JSONException) {
            message = "数据解析错误";
            errorCode = 601;
        } else if (throwable instanceof NullPointerException) {
            message = "数据为空";
            errorCode = 606;
        } else {
            // A null throwable ends up here and gets code 600 with the fixed unknown-error text.
            if (throwable != null) {
                message = throwable.getMessage();
            } else {
                message = "未知错误";
            }
            errorCode = 600;
        }
        apiException.setCode(errorCode);
        apiException.setMessage(message);

        return apiException;
    }

    private String getHttpErrorMessage(HttpException httpException) {
        // A few statuses map to fixed text. Any other status falls back to the message Retrofit
        // reads from the response.
        switch (httpException.code()) {
            case 403:
                return "请求被服务器拒绝";
            case 404:
                return "请求地址不存在";
            case 408:
                break;
            case 500:
            case 503:
                return "服务暂不可用";
            case 307:
                return "请求被重定向到其他链接";
            default:
                return httpException.message();
        }
        return null;
    }

    ApiException toApiException(Throwable throwable) {
        return convertToApiException(throwable);
    }
}
