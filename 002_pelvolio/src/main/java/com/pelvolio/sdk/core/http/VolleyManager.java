/*
 * Holds one process-wide Volley request queue whose HTTP stack opens each connection through the
 * application's proxy listener when one is registered on the SDK vehicle singleton, and through
 * the default HurlStack connection otherwise. The queue is built once, in the private constructor
 * reached through getInstance, so the SDK context must already be available on first use.
 */
package com.pelvolio.sdk.core.http;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.pelvolio.sdk.vehicle.IProxyListener;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * {@link Volley} 工具类
 */
public class VolleyManager {
    private static VolleyManager mInstance;
    private static RequestQueue mRequestQueue;
    private RequestQueue mHttpsRequestQueue;

    private VolleyManager() {
        // The proxy lookup runs each time a connection is created, so a proxy listener registered
        // after the queue exists still applies to later requests.
        mRequestQueue = Volley.newRequestQueue(KlSdkVehicle.getInstance().getContext(), new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws java.io.IOException {
                // 应用设置了代理时, 用它给的http链接
                IProxyListener proxyListener = KlSdkVehicle.getInstance().mIProxyListener;
                HttpURLConnection connection = proxyListener != null
                        ? proxyListener.getProxyConnection(url) : super.createConnection(url);
                // 获取授权码的请求不自动跟随重定向
                if(url != null && url.toString().contains("https://open.radio-sdk.example/v2/oauth2/fetchcode")) {
                    // With redirects off, the redirect response itself reaches Volley instead of
                    // the page it points to.
                    connection.setInstanceFollowRedirects(false);
                }
                return connection;
            }
        });
    }

    public static VolleyManager getInstance() {
        if (mInstance == null) {
            synchronized (VolleyManager.class) {
                if (mInstance == null) {
                    mInstance = new VolleyManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取请求队列
     *
     * @return 请求队列
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * 取消(volley)请求队列中的所有请求
     *
     * @param tag 请求标签
     */
    public void cancelAllRequest(String tag) {
        mRequestQueue.cancelAll(tag);
    }

    /**
     * 销毁https请求队列
     *
     * @param tag 请求标签
     */
    public void destroyHttpsRequestQueue(String tag) {
        // Cancels matching requests and stops the queue's dispatchers; because the field is then
        // nulled, a second call does nothing.
        if(mHttpsRequestQueue != null) {
            mHttpsRequestQueue.cancelAll(tag);
            mHttpsRequestQueue.stop();
            mHttpsRequestQueue = null;
        }
    }
}
