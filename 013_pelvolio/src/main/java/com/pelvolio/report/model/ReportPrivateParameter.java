/*
 * Mutable holder for the report extension fields: an action counter, a session id, the app
 * version, a first-listen flag and a car type.
 */
package com.pelvolio.report.model;

/**
 * 统计拓展字段
 */

public class ReportPrivateParameter {

    /**
     * 每个操作的唯一id，每获取一次加1
     */
    private long action_id = 0;
    /**
     * 客户端生成的会话id，相同会话id的是为同一产品应用会话
     */
    private int mSessionId = 0;
    /**
     * SDK App版本号
     */
    private String app_version;
    /**
     * 是否首次收听
     */
    private boolean isFirstListen = true;
    /**
     * 判断是否开车
     */
    private String carType;

    /**
     * This getter also advances the counter: with the default of 0 the first call returns 1, and
     * after setAction_id(5) the next call returns 6.
     */
    public long getAction_id() {
        action_id += 1;
        return action_id;
    }

    public void setAction_id(long action_id) {
        this.action_id = action_id;
    }

    public int getmSessionId() {
        return mSessionId;
    }

    /**
     * Stores the session id as given; nothing in this class generates or increments it.
     */
    public void setmSessionId(int mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public boolean isFirstListen() {
        return isFirstListen;
    }

    public void setFirstListen(boolean firstListen) {
        isFirstListen = firstListen;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
