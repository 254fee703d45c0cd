/*
 * Mutable holder for the QQ Music appId and appKey. It is created empty through its injectable
 * constructor, and both values stay null until they are set.
 */
package com.pelvolio.opensdk.account;

import javax.inject.Inject;

/**
 * QQ音乐开放平台的应用信息
 */
public class QQMusicProfile {

    private String appId;
    private String appKey;

    @Inject
    public QQMusicProfile() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
