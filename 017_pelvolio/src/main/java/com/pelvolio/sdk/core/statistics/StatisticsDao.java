/*
 * Singleton that sends statistics events over HTTP with Volley: common events as a GET with their
 * parameters in the query string, and error events as a POST form. Both share one short retry
 * policy and are queued through BaseDao.addRequest.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.sdk.core.dao.BaseDao;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.Map;

/**
 * @hide
 */
public class StatisticsDao extends BaseDao {

    /**
     * Timeout and retry count for the retry policy below. With a backoff multiplier of 1.0, Volley
     * doubles the timeout on each retry, so the first try waits 5000 ms and the single retry waits
     * 10000 ms.
     */
    public static final int STATISTIC_REQUEST_TIMEOUT_MS = 5000;

    public static final int STATISTIC_REQUEST_MAX_RETRIES = 1;

    private static StatisticsDao mInstance;

    /**
     * 统计接口的重试策略
     */
    private DefaultRetryPolicy mStatisticsRetryPolicy = new DefaultRetryPolicy(
            STATISTIC_REQUEST_TIMEOUT_MS,
            STATISTIC_REQUEST_MAX_RETRIES, 1.0f);
    
    /**
     * Double-checked singleton; the tag passed on the first call is kept for every later caller.
     */
    public static StatisticsDao getInstance(Context context, String tag) {
        if (mInstance == null) {
            synchronized (StatisticsDao.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsDao(tag);
                }
            }
        }
        return mInstance;
    }

    private StatisticsDao(String tag) {
        super(tag);
    }

    public void executeCommonEventUploadRequest(final String params,
                                                Response.Listener<String> listener,
                                                Response.ErrorListener errorListener) {
        // Null params are replaced with an empty string before being placed into the query part of
        // the URL.
        String newParams = "";
        if (params != null) {
            newParams = params;
        }

        String url = StringUtil.format("http://msg.radio-stats.example/c.gif?%s", newParams);
        StringRequest request = new StringRequest(url, listener, errorListener);
        addRequest(request, mStatisticsRetryPolicy, false, null);
    }

    public void executeErrorEventUploadRequest(final Map<String, String> params,
                                               Response.Listener<String> listener,
                                               Response.ErrorListener errorListener) {
        // Without parameters no request is sent; the error listener is called with a null error,
        // so it must accept null.
        if (params == null || params.isEmpty()) {
            errorListener.onErrorResponse(null);
            return;
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                "http://msg.radio-stats.example/e.gif", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        addRequest(request, mStatisticsRetryPolicy, false, null);
    }

}
