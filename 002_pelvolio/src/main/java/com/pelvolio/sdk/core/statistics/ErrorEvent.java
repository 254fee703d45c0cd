/*
 * Represents an error statistics event that adds one message string to the common fields of
 * EventBase and reports type 2. toJson and parse extend the parent's versions with the "message"
 * key, writing an empty string when the message is null.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 错误事件，记录异常信息
 */
public class ErrorEvent extends EventBase {
  private String mMessage = "";
  private static final String KEY_MESSAGE = "message";
  public static final String DEFAULT_EVENT_CODE = "999999";

  public ErrorEvent() {
  }

  /**
   * A null message is stored as given; toJson sends it as an empty string.
   */
  public ErrorEvent(String message) {
    this.mMessage = message;
  }

  @Override
  public int getType() {
    return 2;
  }

  @Override
  public JSONObject toJson() {
    JSONObject obj = super.toJson();
    obj.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
    return obj;
  }

  @Override
  public void parse(String str) {
    super.parse(str);
    try {
      JSONObject listJson = JSON.parseObject(str);
      mMessage = listJson.getString(KEY_MESSAGE);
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
