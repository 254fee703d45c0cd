/*
 * Turns one event's JSON into a Volley request through StatisticsDao and blocks the calling thread
 * until a listener fires or 30 seconds pass. Both listeners count down one latch, so upload
 * returns or throws after the first callback or the timeout. Only a callback with no error leads
 * to deleting the row.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @hide 上传一条统计事件：错误事件以表单POST到e.gif，其它事件以查询参数GET到c.gif；
 * 成功后从数据库删除该事件。在后台线程同步执行
 */
public class UploadTask {

    private static final long WAIT_SECONDS = 30;

    private final Context mContext;
    private final Event mEvent;

    public UploadTask(Context context, Event event) {
        mContext = context;
        mEvent = event;
    }

    /**
     * 上传并等待结果
     *
     * @throws Throwable 上传失败或超时，事件留在数据库中等待下次发送
     */
    public void upload() throws Throwable {
        JSONObject json = mEvent.toJson();
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array lets the anonymous listener hand the error back. countDown happens
        // before await returns, so the write is visible to this thread.
        final VolleyError[] error = new VolleyError[1];
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                latch.countDown();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error is replaced so that a failure never leaves error[0] null, which
                // would read as success below.
                error[0] = volleyError != null ? volleyError : new VolleyError("empty event");
                latch.countDown();
            }
        };

        StatisticsDao dao = StatisticsDao.getInstance(mContext, UploadTask.class.getCanonicalName());
        if (mEvent.getType() == 2) {
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                // Null JSON values are sent as empty strings and others through String.valueOf; an
                // Integer 3, for example, becomes "3".
                params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            dao.executeErrorEventUploadRequest(params, listener, errorListener);
        } else {
            Uri.Builder builder = new Uri.Builder();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                builder.appendQueryParameter(entry.getKey(),
                        entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            dao.executeCommonEventUploadRequest(builder.build().getEncodedQuery(), listener, errorListener);
        }

        // await returns false when neither listener ran within WAIT_SECONDS.
        if (!latch.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
            throw new IOException("statistics upload timed out");
        }
        if (error[0] != null) {
            throw error[0];
        }
        // Reached only after the success listener fired.
        StatisticsDbManager.getInstance(mContext).deleteEvents(mEvent.getId());
    }
}
