/*
 * Builds requests for general content and account data: category trees, subscription actions and
 * lists, the user's profile and the server config switches. Catalogue and config calls are plain
 * GETs through addRequest(url, callback). Every account call is a POST that first adds
 * access_token and open_uid, read from the KlSdkVehicle singleton at call time. Each method sets a
 * Gson TypeToken on the callback before queuing, so the reply can be parsed into the declared
 * response type.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.sdk.core.model.CategoryData;
import com.pelvolio.sdk.core.model.CommonResultData;
import com.pelvolio.sdk.core.model.ConfigSwitchsData;
import com.pelvolio.sdk.core.model.SubscribeListData;
import com.pelvolio.sdk.core.model.UserInfo;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用部分
 */
@Deprecated
public class CommonDao extends BaseDao {

    public CommonDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getCategory(JsonResultCallback<CommonListResponse<CategoryData>> callback) {

        String url = "https://open.pelvolio.com/v2/category";

        callback.setTypeToken(new TypeToken<CommonListResponse<CategoryData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * cid selects the parent category whose children are returned. It is an int and fills the %d
     * placeholder.
     */
    public void getSubCategory(int cid,
            JsonResultCallback<CommonListResponse<CategoryData>> callback) {

        String url = "https://open.pelvolio.com/v2/category/sublist?cid=%d";

        url = StringUtil.format(url, cid);

        callback.setTypeToken(new TypeToken<CommonListResponse<CategoryData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * The caller's map is changed in place: access_token and open_uid are written into it,
     * replacing any entries already under those keys. params must therefore be a non-null, mutable
     * map, and it keeps the added credentials afterwards. unSubscribe, isSubscribe and
     * getSubscribeList repeat this pattern and differ only in endpoint and, for the list, in
     * response type.
     */
    public void subscribe(Map<String, String> params,
            JsonResultCallback<CommonResponse<CommonResultData>> callback) {

        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.pelvolio.com/v2/authuser/subscribe", callback);
    }

    public void unSubscribe(Map<String, String> params,
            JsonResultCallback<CommonResponse<CommonResultData>> callback) {

        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.pelvolio.com/v2/authuser/unsubscribe", callback);
    }

    public void isSubscribe(Map<String, String> params,
            JsonResultCallback<CommonResponse<CommonResultData>> callback) {

        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.pelvolio.com/v2/authuser/issubscribe", callback);
    }

    public void getSubscribeList(Map<String, String> params,
            JsonResultCallback<CommonResponse<SubscribeListData>> callback) {

        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        callback.setTypeToken(new TypeToken<CommonResponse<SubscribeListData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.pelvolio.com/v2/authuser/subscribelist", callback);
    }

    /**
     * This call takes no caller parameters, so it builds its own HashMap holding just the two
     * credentials before posting.
     */
    public void getUserInfo(JsonResultCallback<CommonResponse<UserInfo>> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        callback.setTypeToken(new TypeToken<CommonResponse<UserInfo>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.pelvolio.com/v2/authuser/userinfo", callback);
    }

    /**
     * A plain GET with no credentials attached, parsed into ConfigSwitchsData.
     */
    public void getConfigSwitchs(JsonResultCallback<CommonResponse<ConfigSwitchsData>> callback) {

        String url = "https://open.pelvolio.com/v2/config/switchs";

        callback.setTypeToken(new TypeToken<CommonResponse<ConfigSwitchsData>>() {
        });
        addRequest(url, callback);
    }
}
