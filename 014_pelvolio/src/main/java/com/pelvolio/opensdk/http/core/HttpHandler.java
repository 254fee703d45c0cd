/*
 * Hooks around OkHttp requests: before a request is sent, RetrofitUrlManager rewrites it; after a
 * reply arrives, the server's Date header is recorded through DateUtil.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DateUtil;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * okhttp 请求的过滤
 * 
 */
@AppScope
public class HttpHandler {

    @Inject
    @AppScope
    RetrofitUrlManager mRetrofitUrlManager;


    @Inject
    public HttpHandler() {
    }

    /**
     * 请求链接过滤
     */
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {

        // 解析出域名
        Request newRequest = mRetrofitUrlManager.processRequest(request);

        return newRequest;
    }

    public okhttp3.Response onHttpResultResponse(Interceptor.Chain chain, okhttp3.Response httpResult) {
        String header = httpResult.header("Date");
        // TextUtils.isEmpty also covers a missing header, where header() returns null; the
        // response itself is returned unchanged in every case.
        if ( !TextUtils.isEmpty(header)) {
            DateUtil.setServerTime(header);
        }
        return httpResult;
    }
}
