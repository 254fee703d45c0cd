/*
 * Integer error codes for the SDK's error handling. The 3xx, 4xx and 5xx values match HTTP
 * statuses, and ErrorConverter switches on them to pick a message. The 600–606 values are SDK-side
 * codes assigned when a failure carries no HTTP status.
 */
package com.pelvolio.opensdk.http.error;

/**
 * sdk错误码
 */

public class ErrorCodes {
    public static final int SERVER_ERROR = 500;//        提示同503
    public static final int SERVICE_UNAVAILABLE = 503;//        服务暂不可用
    public static final int NOT_FOUND = 404;//        请求地址不存在
    public static final int FORBIDDEN = 403;//        请求被服务器拒绝
    public static final int REQUEST_TIMEOUT = 408;//        请求超时
    public static final int TEMPORARY_REDIRECT = 307;//   请求被重定向到其他链接

    /**
     * Starting at 600 keeps these codes above the standard HTTP status range, so they cannot clash
     * with a real status taken from HttpException.code().
     */
    public static final int UNKNOWN_ERROR = 600;//        未知错误
    public static final int PARSE_ERROR = 601;//        解析错误
    public static final int UNKNOWN_HOST = 602;//        请求地址不可用
    public static final int CONNECT_ERROR = 603;//        网络连接错误
    public static final int SOCKET_TIMEOUT = 604;//        请求网络超时
    public static final int REQUEST_FAILED = 605;// 请求失败
    public static final int NULL_DATA = 606;//数据为null，也就是没有数据
    public static final int SESSION_EXPIRED = 40102; // session过期，这里是业务错误码，并非是http的
}
