/*
 * Request body with setters only, serialised by field name because no field carries an annotation.
 * Gson leaves out null fields by default, and an unset tokenActiveTime is sent as 0.
 */
package com.pelvolio.opensdk.api.login.model;

/**
 * 账号关联的请求体, 以 JSON 发给 /v2/api/checkUidAndToken
 */
public class LinkAccountNumberDTO {

    private String userId;

    private String userToken;

    private String appId;

    private long tokenActiveTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTokenActiveTime(long tokenActiveTime) {
        this.tokenActiveTime = tokenActiveTime;
    }
}
