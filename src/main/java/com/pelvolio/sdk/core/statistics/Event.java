/*
 * Base of statistics events: a database row id, a type code and JSON content. Subclasses fill
 * toJson and parse, and UploadTask sends toJson and deletes the row by id.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * @hide 统计事件基类：数据库中的行id、事件类型(1普通，2错误，3循环收听)和JSON内容
 */
public abstract class Event {

    private long mId;
    private int mType;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * 事件内容转为JSON，子类在此基础上添加自己的字段
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }

    /**
     * 从数据库中保存的JSON恢复事件内容
     */
    public abstract void parse(String json);
}
