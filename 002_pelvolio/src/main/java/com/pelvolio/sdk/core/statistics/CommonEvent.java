/*
 * Holds the fields of a general user-behaviour statistics event as strings, on top of the device,
 * session and location fields kept by EventBase. toJson starts from the parent's object and adds
 * each field under its fixed key, writing an empty string for any null. parse lets the parent read
 * its keys from the same text, then reads these keys back. Both directions use the same key
 * constants, so a value set through a setter survives a toJson then parse round trip under the
 * same key. getType reports 1, which sets this class apart from ErrorEvent (2) and RecycleEvent
 * (3).
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 普通事件，记录一般情况下产生的用户行为
 */
public class CommonEvent extends EventBase {
	/**
	 * Every field starts as an empty string, so a freshly built event serialises to empty values
	 * rather than nulls. A later parse may replace them with null for keys absent from the input.
	 */
	private String mAppId = "";
	private String mEventType = "";
	private String mEventId = "";
	private String mResult = "";
	private String mRadioid = "";//电台ID
	private String mAudioid = "";//音频ID
	private String mRefer = "";
	private String mPlayTime = "";//播放时长
	private String mDuration = "";
	private String mStartTime = "";
	private String mEndTime = "";
	private String mAreatag = "";
	private String mPrivateid = "";
	private String mMessage = "";
	private String mUrl = "";
	private String requestId = "";
	private String request_agent = "";
	//5个备注、流量和速度
	private String remarks1 = "";
	private String remarks2 = "";
	private String remarks3 = "";
	private String remarks4 = "";
	private String remarks5 = "";
	private String flow = "";
	private String speed = "";
	private String mModelid = "";
	/**
	 * These are the wire keys of the JSON object. KEY_EVENT_TYPE and KEY_RESULT are public so
	 * other classes can refer to those entries by name; the private ones are used only inside this
	 * class.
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
	private static final String KEY_MODELID = "modelid";
	
	private static final String KEY_REQUESTID = "requestid";
	
	private static final String KEY_REMARKS1 = "remarks1";
	private static final String KEY_REMARKS2 = "remarks2";
	private static final String KEY_REMARKS3 = "remarks3";
	private static final String KEY_REMARKS4 = "remarks4";
	private static final String KEY_REMARKS5 = "remarks5";
	private static final String KEY_FLOW = "flow";
	private static final String KEY_REQUEST_AGENT = "request_agent";

	private static final String KEY_SPEED = "speed";
	
	
	
	
	public String getModelid() {
		return mModelid;
	}

	public void setModelid(String modelid) {
		this.mModelid = modelid;
	}

	@Override
	public int getType() {
		// This is the type code for this class; ErrorEvent returns 2 and RecycleEvent returns 3.
		return 1;
	}

	@Override
	public JSONObject toJson() {
		// Starting from the parent's object keeps the common fields (uid, timestamp, sessionId and
		// others) in one flat JSON object. The keys here must therefore differ from EventBase's
		// keys, or the later put would overwrite the parent's value.
		JSONObject obj = super.toJson();
		// Each null field is written as an empty string, so the output always carries all 25 keys
		// of this class. For example, after parsing text that lacks "refer", mRefer is null and is
		// emitted as "refer":"".
		obj.put(KEY_APP_ID, mAppId == null ? "" : mAppId);
		obj.put(KEY_EVENT_TYPE, mEventType == null ? "" : mEventType);
		obj.put(KEY_EVENT_ID, mEventId == null ? "" : mEventId);
		obj.put(KEY_RESULT, mResult == null ? "" : mResult);
		obj.put(KEY_RADIO_ID, mRadioid == null ? "" : mRadioid);
		obj.put(KEY_AUDIO_ID, mAudioid == null ? "" : mAudioid);
		obj.put(KEY_REFER, mRefer == null ? "" : mRefer);
		obj.put(KEY_PLAY_TIME, mPlayTime == null ? "" : mPlayTime);
		obj.put(KEY_DURATION, mDuration == null ? "" : mDuration);
		obj.put(KEY_START_TIME, mStartTime == null ? "" : mStartTime);
		obj.put(KEY_END_TIME, mEndTime == null ? "" : mEndTime);
		obj.put(KEY_AREA_TAG, mAreatag == null ? "" : mAreatag);
		obj.put(KEY_PRIVATE_ID, mPrivateid == null ? "" : mPrivateid);
		obj.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
		obj.put(KEY_URL, mUrl == null ? "" : mUrl);
		obj.put(KEY_MODELID, mModelid == null ? "" : mModelid);
		obj.put(KEY_REQUESTID, requestId == null ? "" : requestId);
		obj.put(KEY_REQUEST_AGENT, request_agent == null ? "" : request_agent);
		obj.put(KEY_REMARKS1, remarks1 == null ? "" : remarks1);
		obj.put(KEY_REMARKS2, remarks2 == null ? "" : remarks2);
		obj.put(KEY_REMARKS3, remarks3 == null ? "" : remarks3);
		obj.put(KEY_REMARKS4, remarks4 == null ? "" : remarks4);
		obj.put(KEY_REMARKS5, remarks5 == null ? "" : remarks5);
		obj.put(KEY_FLOW, flow == null ? "" : flow);
		obj.put(KEY_SPEED, speed == null ? "" : speed);
		return obj;
	}

	@Override
	public void parse(String str) {
		// The parent reads its common keys from the same string first; the string is then parsed a
		// second time here for this class's keys.
		super.parse(str);
		try {
			// getString yields null for a missing key, so any field whose key is absent becomes
			// null instead of keeping its earlier value. toJson turns those nulls back into empty
			// strings on the way out.
			JSONObject listJson = JSON.parseObject(str);
			mAppId = listJson.getString(KEY_APP_ID);
			mEventType = listJson.getString(KEY_EVENT_TYPE);
			mEventId = listJson.getString(KEY_EVENT_ID);
			mResult = listJson.getString(KEY_RESULT);
			mRadioid = listJson.getString(KEY_RADIO_ID);
			mAudioid = listJson.getString(KEY_AUDIO_ID);
			mRefer = listJson.getString(KEY_REFER);
			mPlayTime = listJson.getString(KEY_PLAY_TIME);
			mDuration = listJson.getString(KEY_DURATION);
			mStartTime = listJson.getString(KEY_START_TIME);
			mEndTime = listJson.getString(KEY_END_TIME);
			mAreatag = listJson.getString(KEY_AREA_TAG);
			mPrivateid = listJson.getString(KEY_PRIVATE_ID);
			mMessage = listJson.getString(KEY_MESSAGE);
			mUrl = listJson.getString(KEY_URL);
			mModelid = listJson.getString(KEY_MODELID);
			requestId = listJson.getString(KEY_REQUESTID);
			request_agent = listJson.getString(KEY_REQUEST_AGENT);
			remarks1 = listJson.getString(KEY_REMARKS1);
			remarks2 = listJson.getString(KEY_REMARKS2);
			remarks3 = listJson.getString(KEY_REMARKS3);
			remarks4 = listJson.getString(KEY_REMARKS4);
			remarks5 = listJson.getString(KEY_REMARKS5);
			flow = listJson.getString(KEY_FLOW);
			speed = listJson.getString(KEY_SPEED);
		} catch (JSONException e) {
			// A JSONException is only printed and the method returns normally. Any field not yet
			// assigned keeps its previous value, and no exception reaches the caller.
			e.printStackTrace();
		}
	}

	/**
	 * The getters and setters pass values through unchanged, including null. A null set here shows
	 * up as an empty string only once toJson runs.
	 */
	public String getmAppId() {
		return mAppId;
	}

	public void setmAppId(String appId) {
		this.mAppId = appId;
	}

	public String getEventId() {
		return mEventId;
	}

	public void setEventId(String eventId) {
		this.mEventId = eventId;
	}

	public String getResult() {
		return mResult;
	}

	public void setResult(String result) {
		this.mResult = result;
	}

	public String getRadioid() {
		return mRadioid;
	}

	public void setRadioid(String radioid) {
		this.mRadioid = radioid;
	}

	public String getAudioid() {
		return mAudioid;
	}

	public void setAudioid(String audioid) {
		this.mAudioid = audioid;
	}

	public String getRefer() {
		return mRefer;
	}

	public void setRefer(String refer) {
		this.mRefer = refer;
	}

	/**
	 * Play time, duration, start time and end time are held as plain strings with no unit
	 * conversion, so whatever text the caller supplies is sent as is.
	 */
	public String getPlaytime() {
		return mPlayTime;
	}

	public void setPlaytime(String playtime) {
		this.mPlayTime = playtime;
	}

	public String getDuration() {
		return mDuration;
	}

	public void setDuration(String duration) {
		this.mDuration = duration;
	}

	public String getStarttime() {
		return mStartTime;
	}

	public void setStarttime(String starttime) {
		this.mStartTime = starttime;
	}

	public String getEndtime() {
		return mEndTime;
	}

	public void setEndtime(String endtime) {
		this.mEndTime = endtime;
	}

	public String getEventType() {
		return mEventType;
	}

	public void setEventType(String eventType) {
		this.mEventType = eventType;
	}

	public String getAreaTag() {
		return mAreatag;
	}

	public void setAreaTag(String areaTag) {
		this.mAreatag = areaTag;
	}

	public String getPrivateid() {
		return mPrivateid;
	}

	public void setPrivateid(String privateid) {
		this.mPrivateid = privateid;
	}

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

	/**
	 * The five remark slots, together with flow and speed, are free-form strings written under
	 * their own keys by toJson.
	 */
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
