/*
 * Queues requests for category trees, subscription actions, user info and config switches through
 * BaseDao. Category and switch lookups use a plain URL. The account calls add the current
 * access_token and open_uid from KlSdkVehicle to a parameter map and POST it to the https authuser
 * endpoints. Each method sets a fastjson TypeReference on the callback before queuing, so the
 * response is parsed into the named wrapper and model and delivered only through that callback.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.CategoryData;
import com.pelvolio.sdk.core.modle.CommonResultData;
import com.pelvolio.sdk.core.modle.ConfigSwitchsData;
import com.pelvolio.sdk.core.modle.SubscribeListData;
import com.pelvolio.sdk.core.modle.UserInfo;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; each call reads the token and user id fresh from the KlSdkVehicle singleton, so
 * new session values apply from the next request on.
 */
public class CommonDao extends BaseDao {

    /**
     * All requests from this DAO share Volley's IMMEDIATE priority.
     */
    public CommonDao(String url) {
        super(url);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取分类列表
     * 
     * @param callback JsonResultCallback<CommonListResponse<CategoryData>>
     */
    public void getCategory(JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        String url = "http://api.radio-platform.example/v2/category";
        callback.setTypeReference(new TypeReference<CommonListResponse<CategoryData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取二级分类列表
     * 
     * @param cid 一级分类的id
     * @param callback JsonResultCallback<CommonListResponse<CategoryData>>
     */
    public void getSubCategory(int cid, JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        // cid selects the first-level category. For example, cid 3 gives
        // ".../category/sublist?cid=3".
        String url = StringUtil.format("http://api.radio-platform.example/v2/category/sublist?cid=%d", cid);
        callback.setTypeReference(new TypeReference<CommonListResponse<CategoryData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 订阅
     *
     * @param map Map<String, String>
     * @param callback JsonResultCallback<CommonResponse<CommonResultData>>
     */
    public void subscribe(Map<String, String> map, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        // Writes into the caller's map, so that map must accept put. Any access_token or open_uid
        // keys it already held are replaced with the current session values, and the caller's
        // other keys are sent unchanged.
        map.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        map.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>() {
        });
        // Sent as a POST form to the https host, unlike the category lookups above.
        addRequest(Request.Method.POST, map, "https://api.radio-platform.example/v2/authuser/subscribe", callback);
    }

    /**
     * 取消订阅
     *
     * @param map Map<String, String>
     * @param callback JsonResultCallback<CommonResponse<CommonResultData>>
     */
    public void unSubscribe(Map<String, String> map, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        // Same credential merge as subscribe; only the endpoint differs.
        map.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        map.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>() {
        });
        addRequest(Request.Method.POST, map, "https://api.radio-platform.example/v2/authuser/unsubscribe", callback);
    }

    /**
     * 是否已订阅
     *
     * @param map Map<String, String>
     * @param callback JsonResultCallback<CommonResponse<CommonResultData>>
     */
    public void isSubscribe(Map<String, String> map, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        // Same credential merge; the answer is parsed into a CommonResultData inside
        // CommonResponse.
        map.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        map.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>() {
        });
        addRequest(Request.Method.POST, map, "https://api.radio-platform.example/v2/authuser/issubscribe", callback);
    }

    /**
     * 获取订阅列表
     *
     * @param map Map<String, String>
     * @param callback JsonResultCallback<CommonResponse<SubscribeListData>>
     */
    public void getSubscribeList(Map<String, String> map, JsonResultCallback<CommonResponse<SubscribeListData>> callback) {
        map.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        map.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        // The subscription list is parsed as a single SubscribeListData inside CommonResponse, not
        // as a CommonListResponse.
        callback.setTypeReference(new TypeReference<CommonResponse<SubscribeListData>>() {
        });
        addRequest(Request.Method.POST, map, "https://api.radio-platform.example/v2/authuser/subscribelist", callback);
    }

    /**
     * 获取用户信息
     *
     * @param callback JsonResultCallback<CommonResponse<UserInfo>>
     */
    public void getUserInfo(JsonResultCallback<CommonResponse<UserInfo>> callback) {
        // Builds its own map, because this call sends nothing but the session credentials.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        map.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<UserInfo>>() {
        });
        addRequest(Request.Method.POST, map, "https://api.radio-platform.example/v2/authuser/userinfo", callback);
    }

    /**
     * 获取配置开关
     *
     * @param callback JsonResultCallback<CommonResponse<ConfigSwitchsData>>
     */
    public void getConfigSwitchs(JsonResultCallback<CommonResponse<ConfigSwitchsData>> callback) {
        // Sent without credentials, unlike the authuser calls above.
        String url = "http://api.radio-platform.example/v2/config/switchs";
        callback.setTypeReference(new TypeReference<CommonResponse<ConfigSwitchsData>>() {
        });
        addRequest(url, callback);
    }
}
