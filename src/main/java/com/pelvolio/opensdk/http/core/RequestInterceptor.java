/*
 * OkHttp interceptor that lets HttpHandler rewrite each request before it is sent and each
 * response after it returns. In between, it logs through FormatPrinter at the Level supplied when
 * it was injected.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 请求拦截器: 交给 {@link HttpHandler} 处理请求和结果, 并按日志等级打印
 */
@AppScope
public class RequestInterceptor implements Interceptor {

    /**
     * 日志等级
     */
    public enum Level {
        /**
         * NONE logs nothing, REQUEST and RESPONSE log only their own side, and ALL logs both.
         */
        NONE,
        REQUEST,
        RESPONSE,
        ALL
    }

    private final HttpHandler mHandler;
    private final FormatPrinter mPrinter;
    private final Level mPrintLevel;

    @Inject
    public RequestInterceptor(HttpHandler handler, FormatPrinter printer, Level printLevel) {
        mHandler = handler;
        mPrinter = printer;
        mPrintLevel = printLevel;
    }

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        // The handler's version replaces the request before logging, so the log shows what is
        // actually sent.
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.REQUEST) {
            mPrinter.printRequest(request);
        }
        // Timing covers only chain.proceed and is converted by integer division: 2,500,000 ns
        // becomes 2 ms.
        long start = System.nanoTime();
        okhttp3.Response response = chain.proceed(request);
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.RESPONSE) {
            mPrinter.printResponse(response, (System.nanoTime() - start) / 1000000L);
        }
        // The handler's post-processing runs after logging, so the log reflects the raw response
        // from the chain.
        return mHandler.onHttpResultResponse(chain, response);
    }
}
