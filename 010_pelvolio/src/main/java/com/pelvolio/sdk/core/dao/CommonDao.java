/*
 * Wraps fixed API endpoints as typed calls on BaseDao: each method sets the callback's fastjson
 * TypeReference to the response shape it expects, then issues the request. Category lookups are
 * GETs through the network-only overload. Subscription and user-info calls are POSTs with
 * access_token and open_uid added to the form parameters. Each instance sets its priority to
 * IMMEDIATE, so its requests report that priority to the shared queue.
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

@Deprecated
public class CommonDao extends BaseDao {

    private static final String CATEGORY_URL = "https://api.openradio.example/v2/category";
    /**
     * getSubCategory fills %d with the category id.
     */
    private static final String SUBCATEGORY_URL = "https://api.openradio.example/v2/category/sublist?cid=%d";

    public CommonDao(String tag){
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取分类
     */
    public void getCategory(final JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        // The type must be set before addRequest, because the response listener reads it from the
        // callback to parse the body. The anonymous subclass created by {} keeps the generic type
        // available at runtime.
        callback.setTypeReference(new TypeReference<CommonListResponse<CategoryData>>() {});
        addRequest(CATEGORY_URL, callback);
    }

    /**
     * 获取子分类
     */
    public void getSubCategory(int categoryId, final JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        // For example, id 12 gives ".../sublist?cid=12", and the common parameters are then
        // appended after "&".
        String url = StringUtil.format(SUBCATEGORY_URL, categoryId);
        callback.setTypeReference(new TypeReference<CommonListResponse<CategoryData>>() {});
        addRequest(url, callback);
    }

    public void subscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback){
        String url = "https://api.openradio.example/v2/authuser/subscribe";
        // Writes into the caller's map, overwriting any access_token or open_uid already there. A
        // null map throws here before BaseDao's null-params check.
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>(){});
        addRequest(Request.Method.POST, params, url, callback);
    }

    public void unSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback){
        String url = "https://api.openradio.example/v2/authuser/unsubscribe";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>(){});
        addRequest(Request.Method.POST, params, url, callback);
    }

    /**
     * Same POST pattern as subscribe; only the endpoint differs.
     */
    public void isSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback){
        String url = "https://api.openradio.example/v2/authuser/issubscribe";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>(){});
        addRequest(Request.Method.POST, params, url, callback);
    }

    /**
     * Parsed as a CommonResponse, so the whole list data arrives as one result object, and a null
     * result reports -2.
     */
    public void getSubscribeList(Map<String, String> params, final JsonResultCallback<CommonResponse<SubscribeListData>> callback){
        String url = "https://api.openradio.example/v2/authuser/subscribelist";
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<SubscribeListData>>(){});
        addRequest(Request.Method.POST, params, url, callback);
    }

    public void getUserInfo(final JsonResultCallback<CommonResponse<UserInfo>> callback){
        String url = "https://api.openradio.example/v2/authuser/userinfo";
        // Builds its own map, so the POST always carries the two token keys and never needs the
        // temp placeholder.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<UserInfo>>(){});
        addRequest(Request.Method.POST, params, url, callback);
    }
}
