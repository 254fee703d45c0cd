/*
 * Wraps the category, subscription, user-info and config-switch endpoints. Category and config
 * calls are GETs with cache mode 2. The subscription and user-info calls are POSTs (method 1)
 * whose form fields carry the SDK's access_token and open_uid. The subscription calls add those to
 * the caller's map, so it must be non-null and mutable, and it is changed in place. Each method
 * sets the callback's TypeToken before queuing, because BaseDao parses the reply into that type.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.StringUtils;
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

@Deprecated
public class CommonDao extends BaseDao {

	public CommonDao(String tag) {
		super(tag);
		// All requests from this DAO use IMMEDIATE priority.
		setPriority(Request.Priority.IMMEDIATE);
	}

	public void getCategory(final JsonResultCallback<CommonListResponse<CategoryData>> callback) {

		callback.setTypeToken(new TypeToken<CommonListResponse<CategoryData>>() {
		});
		addRequest("https://open.pelvolio.com/v2/category", callback);

	}

	public void getSubCategory(int cid, final JsonResultCallback<CommonListResponse<CategoryData>> callback) {
		String url = StringUtils.format("https://open.pelvolio.com/v2/category/sublist?cid=%d", cid);
		callback.setTypeToken(new TypeToken<CommonListResponse<CategoryData>>() {
		});
		addRequest(url, callback);
	}

	public void subscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {
		// 加入用户授权参数
		params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
		params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
		callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
		});
		// Posted as a form; if no openid exists yet, the call is parked under this URL, and a
		// later subscribe call replaces it there.
		addRequest(1, params, "https://open.pelvolio.com/v2/authuser/subscribe", callback);
	}



	/**
	 * Same flow as subscribe, aimed at the unsubscribe endpoint.
	 */
	public void unSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {
		// 加入用户授权参数
		params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
		params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
		callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
		});
		addRequest(1, params, "https://open.pelvolio.com/v2/authuser/unsubscribe", callback);
	}

	/**
	 * Same flow, aimed at the subscription-status endpoint; the callback gets the
	 * CommonResultData.
	 */
	public void isSubscribe(Map<String, String> params, final JsonResultCallback<CommonResponse<CommonResultData>> callback) {
		// 加入用户授权参数
		params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
		params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
		callback.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {
		});
		addRequest(1, params, "https://open.pelvolio.com/v2/authuser/issubscribe", callback);
	}

	/**
	 * Same flow; the callback gets the SubscribeListData object, not a bare list.
	 */
	public void getSubscribeList(Map<String, String> params, final JsonResultCallback<CommonResponse<SubscribeListData>> callback) {
		// 加入用户授权参数
		params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
		params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
		callback.setTypeToken(new TypeToken<CommonResponse<SubscribeListData>>() {
		});
		addRequest(1, params, "https://open.pelvolio.com/v2/authuser/subscribelist", callback);
	}

	public void getUserInfo(final JsonResultCallback<CommonResponse<UserInfo>> callback) {
		//添加用户授权参数
        Map<String,String> params = new HashMap<>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
		callback.setTypeToken(new TypeToken<CommonResponse<UserInfo>>() {});
		addRequest(1,params, "https://open.pelvolio.com/v2/authuser/userinfo", callback);
	}

	public void getConfigSwitchs(final JsonResultCallback<CommonResponse<ConfigSwitchsData>> callback) {
		callback.setTypeToken(new TypeToken<CommonResponse<ConfigSwitchsData>>() {});
		// A plain GET with no user authorization fields and no cache.
		addRequest("https://open.pelvolio.com/v2/config/switchs", callback);
	}
}
