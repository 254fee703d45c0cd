/*
 * Turns any Throwable raised by a request into an ApiException with a numeric code and a message,
 * then passes it to the callback's onError. handleError and toApiException both go through
 * buildApiException, so callbacks and package callers get the same mapping. Network availability
 * is tested before the exception type, using the context held by OpenSDK.getInstance().
 */
package com.pelvolio.opensdk.http.error;

import android.net.ParseException;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.qualifier.GsonQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.HttpException;

@GsonQualifier
class ApiErrorHandler {

    @Inject()
    public ApiErrorHandler() {
    }

    public void handleError(Throwable e, HttpCallback httpCallback) {
        httpCallback.onError(buildApiException(e));
    }

    @NonNull
    private ApiException buildApiException(Throwable e) {

        // An ApiException is returned as it is, so a code and message set upstream are kept and
        // the network check below is skipped.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }

        ApiException exception = new ApiException(e);

        int code;
        String message;
        // This runs before any type test, so while offline even an HttpException or a parse error
        // is reported as NETWORK_UNAVAILABLE.
        if (!NetworkUtil.isNetworkAvailable(OpenSDK.getInstance()
                .getContext())) {
            message = "网络不可用";
            code = ErrorCodes.NETWORK_UNAVAILABLE;
        } else if (e instanceof UnknownHostException) {
            message = "请求地址不可用";
            code = ErrorCodes.UNKNOWN_HOST;
        } else if (e instanceof SocketTimeoutException) {
            message = "请求网络超时";
            code = ErrorCodes.SOCKET_TIMEOUT;
        } else if (e instanceof ConnectException) {
            message = "网络连接错误";
            code = ErrorCodes.CONNECT_ERROR;
        } else if (e instanceof HttpException) {
            // The HTTP status from httpException.code() becomes the code itself, not an ErrorCodes
            // constant. For example, a 404 response yields code 404 plus the text chosen by
            // getHttpErrorMessage.
            HttpException httpException = (HttpException) e;
            message = getHttpErrorMessage(httpException);
            code = httpException.code();
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            code = ErrorCodes.PARSE_ERROR;
            message = "数据解析错误";
        } else if (e instanceof NullPointerException) {
            code = ErrorCodes.DATA_EMPTY;
            message = "数据为空";
        } else {
            code = ErrorCodes.UNKNOWN_ERROR;
            // A null e fails every instanceof test and lands here, so the null check is needed. A
            // non-null e may still give a null message.
            message = e != null ? e.getMessage() : "未知错误";
        }

        exception.setCode(code);
        exception.setMessage(message);

        return exception;
    }

    private String getHttpErrorMessage(HttpException httpException) {
        String message = null;

        // Statuses that match none of the listed ErrorCodes constants fall to default, which uses
        // the response's own message().
        switch (httpException.code()) {
            case ErrorCodes.INTERNAL_ERROR:
            case ErrorCodes.SERVICE_UNAVAILABLE:
                message = "服务暂不可用";
                break;

            case ErrorCodes.FORBIDDEN:
                message = "请求被服务器拒绝";
                break;

            case ErrorCodes.NOT_FOUND:
                message = "请求地址不存在";
                break;

            case ErrorCodes.REQUEST_TIMEOUT:
                break;

            case ErrorCodes.TEMPORARY_REDIRECT:
                message = "请求被重定向到其他链接";
                break;

            default:
                message = httpException.message();
                break;
        }

        return message;
    }

    /**
     * Gives package callers the same mapping without going through a callback.
     */
    ApiException toApiException(Throwable e) {
        return buildApiException(e);
    }
}
