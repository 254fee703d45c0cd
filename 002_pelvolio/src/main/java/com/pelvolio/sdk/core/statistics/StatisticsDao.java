/*
 * Sends statistics events to a collection endpoint through the BaseDao request queue, using one
 * lazily created shared instance. Common events go out as GET requests with the caller's parameter
 * string appended as the query. Error events go out as POST form requests built from a map. Both
 * use one retry policy of a 5000 ms timeout and one retry.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.sdk.core.dao.BaseDao;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.Map;

/**
 * 数据统计上传
 */
public class StatisticsDao extends BaseDao {
	public static final int STATISTIC_REQUEST_TIMEOUT_MS = 5000;// ms
	public static final int STATISTIC_REQUEST_MAX_RETRIES = 1;
	private static StatisticsDao mInstance = null;

	/**
	 * This uses double-checked creation. The url passed on the first call fixes the instance,
	 * later calls return it whatever url they pass, and the context argument is not used.
	 */
	public static StatisticsDao getInstance(Context context, String url) {
		if (mInstance == null) {
			synchronized (StatisticsDao.class) {
				if (mInstance == null) {
					mInstance = new StatisticsDao(url);
				}
			}
		}
		return mInstance;
	}

	// 5秒超时，重试1次
	private DefaultRetryPolicy mStatisticsRetryPolicy = new DefaultRetryPolicy(STATISTIC_REQUEST_TIMEOUT_MS,
			STATISTIC_REQUEST_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

	private StatisticsDao(String url) {
		super(url);
	}

	public void executeCommonEventUploadRequest(String param, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// A null parameter string becomes empty so the URL still forms, ending in a bare "?".
		if (param == null) {
			param = "";
		}
		String url = StringUtil.format("http://stats.example/c.gif?%s", param);
		StringRequest request = new StringRequest(url, listener, errorListener);
		addRequest(request, mStatisticsRetryPolicy, false, null);
	}

	public void executeErrorEventUploadRequest(final Map<String, String> map, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// For a null or empty map, errorListener is called with a null error and nothing is
		// queued. errorListener must therefore not be null on this path.
		if (map == null || map.isEmpty()) {
			errorListener.onErrorResponse(null);
			return;
		}
		String url = "http://stats.example/e.gif";
		StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {

			// Volley takes the POST form body from getParams, so the captured map's entries are
			// sent as form fields.
			@Override
			protected Map<String, String> getParams() {
				return map;
			}
		};
		addRequest(request, mStatisticsRetryPolicy, false, null);
	}
}
