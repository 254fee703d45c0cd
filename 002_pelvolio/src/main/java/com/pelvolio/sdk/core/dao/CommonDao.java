/*
 * Requests the category tree and the user's subscription data. Category calls use the plain GET
 * path. Subscribe, unsubscribe, subscription check, subscription list and user info go out as POST
 * form bodies carrying access_token and open_uid read from KlSdkVehicle. Each method sets the
 * callback's TypeReference before addRequest, and all requests of this DAO carry IMMEDIATE
 * priority.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.CategoryData;
import com.pelvolio.sdk.core.modle.CommonResultData;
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
 * 此类已弃用
 */
@Deprecated
public class CommonDao extends BaseDao {

    public CommonDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getCategory(JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        final String fullUrl = "https://open.pelvolio.com/v2/category";
        TypeReference<CommonListResponse<CategoryData>> typeReference = new TypeReference<CommonListResponse<CategoryData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * cid fills the %d of the sublist query. The reply is a list response, so an empty sublist
     * produces no callback.
     */
    public void getSubCategory(int cid, JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        final String USED_URL = "https://open.pelvolio.com/v2/category/sublist?cid=%d";
        final String fullUrl = StringUtil.format(USED_URL, cid);
        TypeReference<CommonListResponse<CategoryData>> typeReference = new TypeReference<CommonListResponse<CategoryData>>() {
        };

        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }
    /**
     * Adds access_token and open_uid to the caller's own map, replacing any entries with those
     * keys. The map must not be null, because put runs before addRequest's null check. A null
     * token value reaches addRequest and is turned into "" there.
     */
    public void subscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        final String SUB_RESOURCES_URL = "https://open.pelvolio.com/v2/authuser/subscribe";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        TypeReference<CommonResponse<CommonResultData>> typeReference = new TypeReference<CommonResponse<CommonResultData>>() {
        };
        callback.setTypeReference(typeReference);
        // The URL has no "?", so the common parameters follow an added "?", and the map, now
        // holding at least the two token fields, becomes the body.
        addRequest(Request.Method.POST, params, SUB_RESOURCES_URL, callback);
    }

    /**
     * Same body handling as subscribe, sent to the unsubscribe endpoint.
     */
    public void unSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        final String UNSUB_RESOURCES_URL = "https://open.pelvolio.com/v2/authuser/unsubscribe";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        TypeReference<CommonResponse<CommonResultData>> typeReference = new TypeReference<CommonResponse<CommonResultData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(Request.Method.POST, params, UNSUB_RESOURCES_URL, callback);
    }

    /**
     * Same token fields as subscribe; the answer is parsed as a single CommonResultData.
     */
    public void isSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {

        final String UNSUB_RESOURCES_URL = "https://open.pelvolio.com/v2/authuser/issubscribe";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        TypeReference<CommonResponse<CommonResultData>> typeReference = new TypeReference<CommonResponse<CommonResultData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(Request.Method.POST, params, UNSUB_RESOURCES_URL, callback);
    }

    /**
     * Any paging or filter fields come from the caller's map; this method only adds the two token
     * fields.
     */
    public void getSubscribeList(Map<String, String> params, final JsonResultCallback<CommonResponse<SubscribeListData>> callback) {
        final String GET_SUBSCRIBE_LIST_URL = "https://open.pelvolio.com/v2/authuser/subscribelist";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        TypeReference<CommonResponse<SubscribeListData>> typeReference = new TypeReference<CommonResponse<SubscribeListData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(Request.Method.POST, params, GET_SUBSCRIBE_LIST_URL, callback);
    }

    /**
     * Builds its own map, so it needs no caller map and the body always holds two entries, which
     * keeps the temp placeholder out.
     */
    public void getUserInfo(final JsonResultCallback<CommonResponse<UserInfo>> callback) {
        final String GET_USERINFO_URL = "https://open.pelvolio.com/v2/authuser/userinfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        TypeReference<CommonResponse<UserInfo>> typeReference = new TypeReference<CommonResponse<UserInfo>>() {
        };

        callback.setTypeReference(typeReference);
        addRequest(Request.Method.POST, params, GET_USERINFO_URL, callback);
    }
}
