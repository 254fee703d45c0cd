/*
 * Base for stored statistics events: the constructor stamps each new event with device, network,
 * session, play and location data plus a fresh action index. toJson adds those fields under fixed
 * keys on top of the superclass JSON, and parse restores them from a JSON string. Subclasses add
 * their own fields and event code. StatisticsDbManager stores the toJson output, and EventParser
 * rebuilds events through parse. Because the constructor reads KlSdkVehicle and StatisticsManager,
 * both must be usable before any event is created.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * @hide 事件基类
 */
public abstract class EventBase extends Event {

    /**
     * Java runs the field initializers below before this body, so the values set here replace the
     * empty-string defaults rather than being overwritten by them.
     */
    public EventBase() {
        Context context = KlSdkVehicle.getInstance().getContext();
        StatisticsManager manager = StatisticsManager.getInstance();

        mUdid = DeviceUtil.getUdid(context);
        mCarrierOperator = String.valueOf(DeviceUtil.getProvidersName(context));
        mImsi = DeviceUtil.getIMSI(context);
        // Each construction consumes one persisted action index, so even events rebuilt from the
        // database advance the counter; EventBase.parse later overwrites this field with the
        // stored value.
        mActionIndex = String.valueOf(manager.inCreaseActionIndex());
        mSessionId = AppLaunchManager.getInstance(context).getSessionId();
        mPlayId = manager.getPlayId();
        // Seconds since the epoch as text, truncated by integer division; for example 12345 ms
        // becomes "12".
        mTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        mNetwork = String.valueOf(NetworkUtil.getNetwork(context));

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        mLat = klSdkVehicle.getLat();
        mLongitude = klSdkVehicle.getLon();
    }

    /**
     * Empty defaults; uid and installId are changed only by parse, and pageCode only by parse or
     * its setter, so a fresh event serializes them as empty strings.
     */
    private String mUid = "";
    private String mUdid = "";
    private String mInstallId = "";
    private String mTimestamp = "";
    private String mSessionId = "";
    private String mPlayId = "";
    private String mPageCode = "";
    private String mCarrierOperator = "";
    private String mNetwork = "";
    private String mEventCode = "";
    private String mActionIndex = "";
    private String mLongitude = "";//经度
    private String mLat = "";//维度
    private String mImsi = "";

    private static final String KEY_EVENT_CODE = "eventCode";
    private static final String KEY_UID = "uid";
    private static final String KEY_UDID = "udid";
    private static final String KEY_INSTALL_ID = "installId";
    private static final String KEY_CARRIER_OPERATOR = "carrierOperator";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_ACTION_INDEX = "actionIndex";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_PLAY_ID = "playId";
    private static final String KEY_PAGE = "page";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_NETWORK = "network";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LAT = "lat";

    /**
     * Builds on the superclass object so its keys stay present. Every value is written as a
     * string, with null mapped to an empty string, because parse leaves a field null when its key
     * is absent.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put(KEY_EVENT_CODE,  mEventCode == null ? "" : mEventCode);
        json.put(KEY_UID, mUid == null ? "" : mUid);
        json.put(KEY_UDID, mUdid == null ? "" : mUdid);
        json.put(KEY_INSTALL_ID, mInstallId == null ? "" : mInstallId);
        json.put(KEY_CARRIER_OPERATOR,  mCarrierOperator == null ? "" : mCarrierOperator);
        json.put(KEY_IMSI, mImsi == null ? "" : mImsi);
        json.put(KEY_ACTION_INDEX, mActionIndex == null ? "" : mActionIndex);
        json.put(KEY_SESSION_ID, mSessionId == null ? "" : mSessionId);
        json.put(KEY_PLAY_ID, mPlayId == null ? "" : mPlayId);
        json.put(KEY_PAGE, mPageCode == null ? "" : mPageCode);
        json.put(KEY_TIMESTAMP, mTimestamp == null ? "" : mTimestamp);
        json.put(KEY_NETWORK, mNetwork == null ? "" : mNetwork);
        json.put(KEY_LONGITUDE, mLongitude == null ? "" : mLongitude);
        json.put(KEY_LAT, mLat == null ? "" : mLat);

        return json;
    }

    /**
     * Overwrites all base fields from the JSON, including those the constructor filled, so a
     * rebuilt event carries its original values; a field becomes null if its key is missing. Only
     * JSONException is caught, and fields assigned before the failure keep their new values.
     */
    @Override
    public void parse(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            mEventCode = jsonObject.getString(KEY_EVENT_CODE);
            mUid = jsonObject.getString(KEY_UID);
            mUdid = jsonObject.getString(KEY_UDID);
            mInstallId = jsonObject.getString(KEY_INSTALL_ID);
            mCarrierOperator = jsonObject.getString(KEY_CARRIER_OPERATOR);
            mImsi = jsonObject.getString(KEY_IMSI);
            mActionIndex = jsonObject.getString(KEY_ACTION_INDEX);
            mSessionId = jsonObject.getString(KEY_SESSION_ID);
            mPlayId = jsonObject.getString(KEY_PLAY_ID);
            mPageCode = jsonObject.getString(KEY_PAGE);
            mTimestamp = jsonObject.getString(KEY_TIMESTAMP);
            mNetwork = jsonObject.getString(KEY_NETWORK);
            mLongitude = jsonObject.getString(KEY_LONGITUDE);
            mLat = jsonObject.getString(KEY_LAT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEventCode() {
        return mEventCode;
    }

    /**
     * Event code for the event kind; StatisticsManager.reportCommonEvent drops events whose code
     * is empty.
     */
    public void setEventCode(String eventCode) {
        mEventCode = eventCode;
    }

    public String getUid() {
        return mUid;
    }

    public String getUdid() {
        return mUdid;
    }

    public String getCarrierOperator() {
        return mCarrierOperator;
    }

    public String getImsi() {
        return mImsi;
    }

    public String getActionIndex() {
        return mActionIndex;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLat() {
        return mLat;
    }

    public String getPlayId() {
        return mPlayId;
    }

    /**
     * Replaces the play id captured from StatisticsManager at construction.
     */
    public void setPlayId(String playId) {
        mPlayId = playId;
    }

    public String getInstallId() {
        return mInstallId;
    }

    public String getPageCode() {
        return mPageCode;
    }

    public void setPageCode(String pageCode) {
        mPageCode = pageCode;
    }
}
