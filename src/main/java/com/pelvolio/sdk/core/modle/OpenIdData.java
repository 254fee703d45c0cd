/*
 * Holds the device openid string; null until set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * init/active接口返回的设备openid
 */
public class OpenIdData {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
