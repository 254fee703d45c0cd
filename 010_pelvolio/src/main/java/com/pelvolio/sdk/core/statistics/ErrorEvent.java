/*
 * A statistics event that adds only an error message, under the message key, to EventBase's data;
 * getType returns 2.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ErrorEvent extends EventBase {
    /**
     * 默认的错误码
     */
    public static final String DEFAULT_EVENT_CODE = "999999";
    /**
     * Empty by default. The String constructor may set it to null, which toJson writes as "".
     */
    private String mMessage = "";

    private static final String KEY_MESSAGE = "message";

    public ErrorEvent() {
        super();
    }

    public ErrorEvent(String message) {
        super();
        mMessage = message;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        json.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        return json;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            // Malformed JSON leaves the previous message in place, while a missing message key
            // sets it to null.
            JSONObject jsonObject = JSON.parseObject(json);
            mMessage = jsonObject.getString(KEY_MESSAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}
