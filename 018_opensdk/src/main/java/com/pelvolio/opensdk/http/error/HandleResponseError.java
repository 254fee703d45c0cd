/*
 * Maps network, HTTP and parsing failures to an ApiException carrying a user message and a numeric
 * code, taken either from ErrorCode or from the HTTP status. ErrorFunc reaches it through the
 * static handleError. The instance method instead hands the result to an HttpCallback.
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

class HandleResponseError {

	public void handleError(Throwable throwable, HttpCallback callback) {
		ApiException apiException = getApiException(throwable);
		callback.onError(apiException);
	}

	@NonNull
	private static ApiException getApiException(Throwable throwable) {
		// An existing ApiException passes through untouched, so a code and message set earlier are
		// kept and it is never wrapped twice.
		if (throwable instanceof ApiException) {
			return (ApiException) throwable;
		}

		ApiException apiException = new ApiException(throwable);
		String showMessage;
		int errorCode;
		if (throwable instanceof UnknownHostException) {
			showMessage = "请求地址不可用";
			errorCode = ErrorCode.HTTP_UNKNOWN_HOST;
		} else if (throwable instanceof SocketTimeoutException) {
			showMessage = "请求网络超时";
			errorCode = ErrorCode.HTTP_CONNECT_TIMEOUT;
		} else if (throwable instanceof ConnectException) {
			showMessage = "网络连接错误";
			errorCode = ErrorCode.HTTP_CONNECT_ERROR;
		} else if (throwable instanceof HttpException) {
			HttpException httpException = (HttpException) throwable;
			showMessage = convertStatusCode(httpException);
			// For HTTP errors the code is the response status itself: 404 gives code 404 with
			// 请求地址不存在, while 502 gives code 502 with the reason phrase from the response.
			errorCode = httpException.code();
		} else if (throwable instanceof JsonParseException || throwable instanceof ParseException
				|| throwable instanceof JSONException) {
			showMessage = "数据解析错误";
			errorCode = ErrorCode.JSON_PARSE_ERROR;
		} else if (throwable instanceof NullPointerException) {
			showMessage = "数据为空";
			// A NullPointerException is reported as empty server data, code 606.
			errorCode = ErrorCode.HTTP_RESULT_NULL;
		} else {
			showMessage = "未知错误";
			errorCode = ErrorCode.UNKNOWN_ERROR;
		}
		apiException.setCode(errorCode);
		apiException.setMessage(showMessage);
		return apiException;
	}

	private static String convertStatusCode(HttpException httpException) {
		String msg;
		if (httpException.code() == ErrorCode.HTTP_SERVICE_ERROR
				|| httpException.code() == ErrorCode.HTTP_SERVICE_UNAVAILABLE) {
			msg = "服务暂不可用";
		} else if (httpException.code() == ErrorCode.HTTP_SERVICE_REJECTED) {
			msg = "请求被服务器拒绝";
		} else if (httpException.code() == ErrorCode.HTTP_REQUEST_TIME_OUT) {
			// A 408 status leaves the message null.
			msg = null;
		} else if (httpException.code() == ErrorCode.HTTP_HOST_NOT_EXIST) {
			msg = "请求地址不存在";
		} else if (httpException.code() == ErrorCode.HTTP_REQUEST_REDIRECTED) {
			msg = "请求被重定向到其他链接";
		} else {
			// Statuses not listed above fall back to the HTTP reason phrase.
			msg = httpException.message();
		}
		return msg;
	}

	static ApiException handleError(Throwable throwable) {
		return getApiException(throwable);
	}
}
