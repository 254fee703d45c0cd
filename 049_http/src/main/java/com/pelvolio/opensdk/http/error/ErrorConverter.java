/*
 * Maps any Throwable from a request to an ApiException carrying a numeric code and a user-facing
 * message. An ApiException passes through unchanged. Anything else is wrapped and classified in a
 * fixed order: network availability first, then the exception type, then the HTTP status for
 * HttpException. ErrorFunction uses convert, and convertAndNotify also hands the result to a
 * callback.
 */
package com.pelvolio.opensdk.http.error;

import android.net.ParseException;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.scope.ApplicationScope;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.HttpException;

@ApplicationScope
class ErrorConverter {

    @Inject
    public ErrorConverter() {
    }

    public void convertAndNotify(Throwable throwable, HttpCallback callback) {
        // callback must be non-null, because onError is called on it directly.
        ApiException detail = buildApiException(throwable);
        callback.onError(detail);
    }

    @NonNull
    private ApiException buildApiException(Throwable throwable) {
        ApiException detail;
        if (throwable instanceof ApiException) {
            detail = (ApiException) throwable;
        } else {
            detail = new ApiException(throwable);
            String error;
            int code;
            // This check comes before the type tests. While offline, every non-ApiException, even
            // an HttpException, becomes NETWORK_UNAVAILABLE (607).
            if (!NetworkUtil.isNetworkAvailable(OpenSDK.getInstance().getContext())) {
                code = ErrorCodes.NETWORK_UNAVAILABLE;
                error = "网络不可用";
            } else if (throwable instanceof UnknownHostException) {
                code = ErrorCodes.UNKNOWN_HOST;
                error = "请求地址不可用";
            } else if (throwable instanceof SocketTimeoutException) {
                code = ErrorCodes.SOCKET_TIMEOUT;
                error = "请求网络超时";
            } else if (throwable instanceof ConnectException) {
                code = ErrorCodes.CONNECT_ERROR;
                error = "网络连接错误";
            } else if (throwable instanceof HttpException) {
                // The HTTP status becomes the code itself. For example, a 404 gives code 404 with
                // the not-found text from describeHttpError.
                HttpException exception = (HttpException) throwable;
                code = exception.code();
                error = describeHttpError(exception);
            } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException) {
                code = ErrorCodes.PARSE_ERROR;
                error = "数据解析错误";
            } else if (throwable instanceof NullPointerException) {
                code = ErrorCodes.NULL_DATA;
                error = "数据为空";
            } else {
                code = ErrorCodes.UNKNOWN_ERROR;
                error = "未知错误";
            }
            detail.setCode(code);
            detail.setMessage(error);
        }
        return detail;
    }

    // 描述Http错误
    private String describeHttpError(HttpException exception) {
        String error;
        // 503 and 500 share one message, and 408 yields null. Any status not listed, such as 502,
        // falls back to the HttpException's own message().
        switch (exception.code()) {
            case ErrorCodes.SERVICE_UNAVAILABLE:
            case ErrorCodes.SERVER_ERROR:
                error = "服务暂不可用";
                break;
            case ErrorCodes.REQUEST_TIMEOUT:
                error = null;
                break;
            case ErrorCodes.NOT_FOUND:
                error = "请求地址不存在";
                break;
            case ErrorCodes.FORBIDDEN:
                error = "请求被服务器拒绝";
                break;
            case ErrorCodes.REDIRECT:
                error = "请求被重定向到其他链接";
                break;
            default:
                error = exception.message();
        }
        return error;
    }

    ApiException convert(Throwable throwable) {
        return buildApiException(throwable);
    }
}
