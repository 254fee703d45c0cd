package com.pelvolio.opensdk.api.login.model;

/**
 * 操作结果: code 为 "20000" (手机号注册/登录类接口) 或 "10000" (账号关联) 时表示成功
 */
public class Success {

    private String code;

    /**
     * A string compare. Which success code applies depends on the endpoint that was called.
     */
    public String getCode() {
        return code;
    }
}
