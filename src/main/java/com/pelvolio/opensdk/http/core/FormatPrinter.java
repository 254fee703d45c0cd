/*
 * Writes one debug line per request (method and URL) and one per response (status, URL, elapsed
 * milliseconds) under a fixed tag.
 */
package com.pelvolio.opensdk.http.core;

import android.util.Log;

import javax.inject.Inject;

import okhttp3.Request;

/**
 * 网络请求和结果的日志打印
 */
public class FormatPrinter {

    private static final String TAG = "OpenSDK-Http";

    @Inject
    public FormatPrinter() {
    }

    public void printRequest(Request request) {
        Log.d(TAG, "--> " + request.method() + " " + request.url());
    }

    /**
     * tookMs is measured by the caller; the response body is never read here.
     */
    public void printResponse(okhttp3.Response response, long tookMs) {
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
    }
}
