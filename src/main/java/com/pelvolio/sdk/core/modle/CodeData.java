/*
 * Holder for the authorization code string; null until set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 用户授权后换取的code
 */
public class CodeData {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
