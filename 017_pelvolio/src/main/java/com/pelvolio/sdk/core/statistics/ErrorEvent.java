/*
 * A report event of type 2 that adds one "message" string to what EventBase writes and reads; a
 * null message is written as "".
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ErrorEvent extends EventBase {

    public static final String DEFAULT_EVENT_CODE = "999999";
    private String mMessage = "";

    private static final String KEY_MESSAGE = "message";


    public ErrorEvent() {

    }

    public ErrorEvent(String message) {
        mMessage = message;
    }

    @Override
    public int getType() {
        // 2 sets this event apart from CommonEvent, which returns 1.
        return 2;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);

        return json;
    }

    @Override
    public void parse(String content) {
        super.parse(content);
        JSONObject json;
        try {
            json = JSON.parseObject(content);
            // A missing "message" key sets the message to null; invalid JSON throws before this
            // line and leaves the old message in place.
            mMessage = json.getString(KEY_MESSAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}
