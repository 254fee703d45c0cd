package com.pelvolio.opensdk.api.login.model;

/**
 * 用户信息: 授权登录得到的用户 uid, 以及绑定状态 status (解绑成功时为 0)
 */
public class UserInfo {

    private String uid;

    private int status;

    public String getUid() {
        return uid;
    }

    /**
     * A missing status reads as 0, the same as a successful unbind.
     */
    public int getStatus() {
        return status;
    }
}
