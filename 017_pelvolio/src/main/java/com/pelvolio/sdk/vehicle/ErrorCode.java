package com.pelvolio.sdk.vehicle;

/**
 * 常见错误码
 */
public interface ErrorCode {

    /**
     * 无网络
     */
    int NO_NET_WORK_ERROR = -1;

    /**
     * 未知错误
     */
    int UNKOWN_ERROR = -2;

    /**
     * 参数错误
     */
    int SERVER_PARAMS_ERROR = 40000;

    /**
     * 认证未通过
     */
    int SERVER_AUTH_NOT_PASSED_ERROR = 40100;

    /**
     * 认证失败
     */
    int SERVER_AUTH_FAILED_ERROR = 40300;

    /**
     * 未激活
     */
    int SERVER_NOT_ACTIVE_ERROR = 40301;

    /**
     * 资源不存在
     */
    int SERVER_RESOURCE_NOT_EXIST_ERROR = 40400;

    /**
     * 请求类型不允许
     */
    int SERVER_REQUEST_ALLOWED_ERROR = 40500;

    /**
     * 请求过于频繁
     */
    int SERVER_REQUEST_TOO_FREQUENT_ERROR = 42900;

    /**
     * 设备超限
     */
    int SERVER_DEVICE_OVER_LIMIT_ERROR = 42901;

    /**
     * 内部异常
     */
    int SERVER_INNER_ERROR = 50000;

    /**
     * 关闭服务或升级
     */
    int SERVER_CLOSE_OR_UPDATE_ERROR = 50200;
}
