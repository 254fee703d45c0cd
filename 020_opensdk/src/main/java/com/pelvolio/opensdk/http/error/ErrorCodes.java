/*
 * Integer error codes that ApiException carries. The 3xx–5xx values match HTTP status codes a
 * server returns, while 600–607 sit above the HTTP status range and mark client-side failures such
 * as parsing or connectivity, so the two groups cannot collide.
 */
package com.pelvolio.opensdk.http.error;

/**
 * 错误码定义
 */
public class ErrorCodes {
    /**
     * 内部服务器错误
     */
    public static final int INTERNAL_ERROR = 500;

    /**
     * 服务暂不可用
     */
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 访问地址不存在
     */
    public static final int NOT_FOUND = 404;

    /**
     * 请求被服务器拒绝
     */
    public static final int FORBIDDEN = 403;

    /**
     * 请求超时
     */
    public static final int REQUEST_TIMEOUT = 408;

    /**
     * 请求被重定向到其他链接
     */
    public static final int TEMPORARY_REDIRECT = 307;

    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = 600;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 601;

    /**
     * 无法解析该域名
     */
    public static final int UNKNOWN_HOST = 602;

    /**
     * 网络连接错误
     */
    public static final int CONNECT_ERROR = 603;

    /**
     * 网络连接超时
     */
    public static final int SOCKET_TIMEOUT = 604;

    /**
     * Failed-request code in the client-side 600 range.
     */
    public static final int REQUEST_FAILED = 605;

    /**
     * 数据空
     */
    public static final int DATA_EMPTY = 606;

    /**
     * 网络不可用
     */
    public static final int NETWORK_UNAVAILABLE = 607;

    /**
     * Five-digit value that sits outside both the HTTP group and the 600-range group.
     */
    public static final int AUTH_EXPIRED = 40102;
}
