package com.pelvolio.sdk.vehicle;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Provides a proxy address and connections opened through that proxy.
 */
public interface IProxyListener {

    /**
     * 获取代理
     *
     * @return 代理地址
     */
    String getProxy();

    /**
     * 获取代理的地址http链接
     *
     * @param url url
     * @return http链接
     */
    HttpURLConnection getProxyConnection(URL url);
}
