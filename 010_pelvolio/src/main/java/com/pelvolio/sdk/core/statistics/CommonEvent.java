/*
 * Carries one statistics event as a flat set of string fields and converts it to and from a
 * fastjson object keyed by short lower-case names. toJson starts from the object built by
 * EventBase.toJson and adds every field of this class. parse lets EventBase.parse read its part of
 * the same string first, then parses the string again to fill the fields here. Setters and parse
 * may leave a field null, but toJson always writes such a field as an empty string, so every key
 * appears in the output. getType returns 1, which differs from the 2 returned by ErrorEvent.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class CommonEvent extends EventBase {

    /**
     * All fields start as empty strings rather than null, so an event built without calling any
     * setter still serializes every key, each with the value "".
     */
    private String mAppId = "";
    private String mEventType = "";
    private String mEventId = "";
    private String mResult = "";
    private String mRadioid = "";
    private String mAudioid = "";
    private String mRefer = "";
    private String mPlayTime = "";
    private String mDuration = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String mAreatag = "";
    private String mPrivateid = "";
    private String mMessage = "";
    private String mUrl = "";
    /**
     * From here the field names drop the m prefix. They are serialized the same way as the fields
     * above, and each maps to its own KEY_ constant in toJson and parse.
     */
    private String requestId = "";
    private String request_agent = "";
    private String remarks1 = "";
    private String remarks2 = "";
    private String remarks3 = "";
    private String remarks4 = "";
    private String remarks5 = "";
    private String flow = "";
    private String speed = "";
    /**
     * Declared apart from the other fields, with its accessor pair right after it, but it is
     * written under the modelid key and parsed back like the rest.
     */
    private String mModelid = "";

    public String getModelid() {
        return mModelid;
    }

    public void setModelid(String modelid) {
        mModelid = modelid;
    }

    /**
     * toJson and parse share these key names. Changing one changes both the key written and the
     * key expected, so strings produced under the old name would no longer fill that field. Only
     * KEY_EVENT_TYPE and KEY_RESULT are visible outside the class.
     */
    private static final String KEY_APP_ID = "appid";
    public static final String KEY_EVENT_TYPE = "type";
    private static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_RESULT = "result";
    private static final String KEY_RADIO_ID = "radioid";
    private static final String KEY_AUDIO_ID = "audioid";
    private static final String KEY_REFER = "refer";
    private static final String KEY_PLAY_TIME = "playtime";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_START_TIME = "starttime";
    private static final String KEY_END_TIME = "endtime";
    private static final String KEY_AREA_TAG = "areatag";
    private static final String KEY_PRIVATE_ID = "privateid";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";
    private static final String KEY_MODELID  = "modelid";
    private static final String KEY_REQUESTID = "requestid";
    private static final String KEY_REMARKS1 = "remarks1";
    private static final String KEY_REMARKS2 = "remarks2";
    private static final String KEY_REMARKS3 = "remarks3";
    private static final String KEY_REMARKS4 = "remarks4";
    private static final String KEY_REMARKS5 = "remarks5";
    private static final String KEY_FLOW = "flow";
    private static final String KEY_REQUEST_AGENT = "request_agent";
    private static final String KEY_SPEED = "speed";

    /**
     * Fixed number for this event kind; ErrorEvent returns 2 for its own kind.
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Builds on the object returned by EventBase.toJson. If that object already holds one of the
     * keys below, the value put here replaces it, because JSONObject.put overwrites an existing
     * key.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // Each null field is replaced by an empty string, so the output always holds all 25 keys
        // with string values. For example, after setResult(null) the object has "result":"" rather
        // than a missing or null entry.
        json.put(KEY_APP_ID, mAppId == null ? "" : mAppId);
        json.put(KEY_EVENT_TYPE, mEventType == null ? "" : mEventType);
        json.put(KEY_EVENT_ID, mEventId == null ? "" : mEventId);
        json.put(KEY_RESULT, mResult == null ? "" : mResult);
        json.put(KEY_RADIO_ID, mRadioid == null ? "" : mRadioid);
        json.put(KEY_AUDIO_ID, mAudioid == null ? "" : mAudioid);
        json.put(KEY_REFER, mRefer == null ? "" : mRefer);
        json.put(KEY_PLAY_TIME, mPlayTime == null ? "" : mPlayTime);
        json.put(KEY_DURATION, mDuration == null ? "" : mDuration);
        json.put(KEY_START_TIME, mStartTime == null ? "" : mStartTime);
        json.put(KEY_END_TIME, mEndTime == null ? "" : mEndTime);
        json.put(KEY_AREA_TAG, mAreatag == null ? "" : mAreatag);
        json.put(KEY_PRIVATE_ID, mPrivateid == null ? "" : mPrivateid);
        json.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        json.put(KEY_URL, mUrl == null ? "" : mUrl);
        json.put(KEY_MODELID, mModelid == null ? "" : mModelid);
        json.put(KEY_REQUESTID, requestId == null ? "" : requestId);
        json.put(KEY_REQUEST_AGENT, request_agent == null ? "" : request_agent);
        json.put(KEY_REMARKS1, remarks1 == null ? "" : remarks1);
        json.put(KEY_REMARKS2, remarks2 == null ? "" : remarks2);
        json.put(KEY_REMARKS3, remarks3 == null ? "" : remarks3);
        json.put(KEY_REMARKS4, remarks4 == null ? "" : remarks4);
        json.put(KEY_REMARKS5, remarks5 == null ? "" : remarks5);
        json.put(KEY_FLOW, flow == null ? "" : flow);
        json.put(KEY_SPEED, speed == null ? "" : speed);
        return json;
    }

    /**
     * Reads the same string twice, once in EventBase.parse and once here, so the base and subclass
     * fields both come from one serialized object.
     */
    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            // JSON.parseObject throws JSONException on malformed text before any field is
            // assigned. In that case every field keeps its previous value and the exception is
            // only printed.
            JSONObject jsonObject = JSON.parseObject(json);
            // getString returns null for a missing key and the text form of a non-string value. So
            // {"playtime":120} sets mPlayTime to "120", and an absent appid key leaves mAppId
            // null, which toJson turns back into "".
            mAppId = jsonObject.getString(KEY_APP_ID);
            mEventType = jsonObject.getString(KEY_EVENT_TYPE);
            mEventId = jsonObject.getString(KEY_EVENT_ID);
            mResult = jsonObject.getString(KEY_RESULT);
            mRadioid = jsonObject.getString(KEY_RADIO_ID);
            mAudioid = jsonObject.getString(KEY_AUDIO_ID);
            mRefer = jsonObject.getString(KEY_REFER);
            mPlayTime = jsonObject.getString(KEY_PLAY_TIME);
            mDuration = jsonObject.getString(KEY_DURATION);
            mStartTime = jsonObject.getString(KEY_START_TIME);
            mEndTime = jsonObject.getString(KEY_END_TIME);
            mAreatag = jsonObject.getString(KEY_AREA_TAG);
            mPrivateid = jsonObject.getString(KEY_PRIVATE_ID);
            mMessage = jsonObject.getString(KEY_MESSAGE);
            mUrl = jsonObject.getString(KEY_URL);
            mModelid = jsonObject.getString(KEY_MODELID);
            requestId = jsonObject.getString(KEY_REQUESTID);
            request_agent = jsonObject.getString(KEY_REQUEST_AGENT);
            remarks1 = jsonObject.getString(KEY_REMARKS1);
            remarks2 = jsonObject.getString(KEY_REMARKS2);
            remarks3 = jsonObject.getString(KEY_REMARKS3);
            remarks4 = jsonObject.getString(KEY_REMARKS4);
            remarks5 = jsonObject.getString(KEY_REMARKS5);
            flow = jsonObject.getString(KEY_FLOW);
            speed = jsonObject.getString(KEY_SPEED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * None of the accessors below validate or copy their argument. A setter can store null, and
     * the matching getter then returns null even though toJson writes "".
     */
    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    public String getRadioid() {
        return mRadioid;
    }

    public void setRadioid(String mRadioid) {
        this.mRadioid = mRadioid;
    }

    public String getAudioid() {
        return mAudioid;
    }

    public void setAudioid(String mAudioid) {
        this.mAudioid = mAudioid;
    }

    public String getRefer() {
        return mRefer;
    }

    public void setRefer(String mRefer) {
        this.mRefer = mRefer;
    }

    /**
     * The getter and setter spell it Playtime while the field is mPlayTime; both refer to the
     * value written under the playtime key.
     */
    public String getPlaytime() {
        return mPlayTime;
    }

    public void setPlaytime(String mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getStarttime() {
        return mStartTime;
    }

    public void setStarttime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getEndtime() {
        return mEndTime;
    }

    public void setEndtime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String mEventType) {
        this.mEventType = mEventType;
    }

    public String getAreaTag() {
        return mAreatag;
    }

    public void setAreaTag(String mAreaTag) {
        this.mAreatag = mAreaTag;
    }

    public String getPrivateid() {
        return mPrivateid;
    }

    public void setPrivateid(String mPrivateId) {
        this.mPrivateid = mPrivateId;
    }

    /**
     * Reads the value written under the message key. ErrorEvent keeps its own separate message
     * field under the same key.
     */
    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public String getRemarks5() {
        return remarks5;
    }

    public void setRemarks5(String remarks5) {
        this.remarks5 = remarks5;
    }

    public String getRequest_agent() {
        return request_agent;
    }

    public void setRequest_agent(String request_agent) {
        this.request_agent = request_agent;
    }

    /**
     * flow and speed are held as strings like every other field, so no numeric check or conversion
     * happens here.
     */
    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
