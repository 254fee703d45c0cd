/*
 * Singleton that sends statistics events over Volley. Common events go as a GET with the caller's
 * string as the URL query, and error events go as a POST of form fields. Both go through the base
 * class's addRequest with the one retry policy built in the constructor. Results reach the caller
 * only through the listeners passed in.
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

@Deprecated
public class StatisticsDao extends BaseDao {

    public static final int STATISTIC_REQUEST_TIMEOUT_MS = 5000;
    public static final int STATISTIC_REQUEST_MAX_RETRIES = 1;

    private static StatisticsDao mInstance;
    private DefaultRetryPolicy mStatisticsRetryPolicy;

    /**
     * Only the first call creates the instance; later calls return it, and their tag is not used.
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
        // Under Volley's policy a timed-out request is retried once, and the 1f multiplier doubles
        // the timeout, so the waits are 5000 ms and then 10000 ms.
        mStatisticsRetryPolicy = new DefaultRetryPolicy(STATISTIC_REQUEST_TIMEOUT_MS,
                STATISTIC_REQUEST_MAX_RETRIES, 1f);
    }

    public void executeCommonEventUploadRequest(String params, Response.Listener<String> listener,
                                                Response.ErrorListener errorListener) {
        if (params == null) {
            // A null query becomes empty, so the URL simply ends with the question mark.
            params = "";
        }
        String url = StringUtil.format("http://stats.example/c.gif?%s", params);
        StringRequest commonRequest = new StringRequest(url, listener, errorListener);
        addRequest(commonRequest, mStatisticsRetryPolicy, false, null);
    }

    public void executeErrorEventUploadRequest(Map<String, String> params,
                                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Missing fields make no request; the error listener is called with a null error instead.
        if (params == null || params.isEmpty()) {
            errorListener.onErrorResponse(null);
            return;
        }
        StringRequest errorRequest = new StringRequest(Request.Method.POST,
                "http://stats.example/e.gif", listener, errorListener) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these fields into the POST body.
                return params;
            }
        };

        addRequest(errorRequest, mStatisticsRetryPolicy, false, null);
    }
}
