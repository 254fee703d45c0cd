package com.pelvolio.opensdk.http.error;

/**
 * The type Error code.
 */
public class ErrorCode {
    /**
     * 服务器暂不可用
     */
    public static final int HTTP_SERVICE_ERROR = 500;
    /**
     * 服务器暂不可用
     */
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;
    /**
     * 请求地址不存在
     */
    public static final int HTTP_HOST_NOT_EXIST = 404;
    /**
     * 请求被服务器拒绝
     */
    public static final int HTTP_SERVICE_REJECTED = 403;
    /**
     * 请求服务时超时,需要再次请求
     */
    public static final int HTTP_REQUEST_TIME_OUT = 408;
    /**
     * 请求被重定向到其他链接
     */
    public static final int HTTP_REQUEST_REDIRECTED = 307;
    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = 600;
    /**
     * 数据解析错误
     */
    public static final int JSON_PARSE_ERROR = 601;
    /**
     * 未知host错误,请求DNS拒绝
     */
    public static final int HTTP_UNKNOWN_HOST = 602;
    /**
     * 网络连接错误
     */
    public static final int HTTP_CONNECT_ERROR = 603;
    /**
     * 网络超时
     */
    public static final int HTTP_CONNECT_TIMEOUT = 604;
    /**
     * 服务器返回的数据错误
     */
    public static final int HTTP_RESULT_ERROR = 605;
    /**
     * 服务器返回数据为空
     */
    public static final int HTTP_RESULT_NULL = 606;

    /**
     * token 无效
     */
    public static final int ERROR_CODE_TOKEN_INVALID = 40102;
}
