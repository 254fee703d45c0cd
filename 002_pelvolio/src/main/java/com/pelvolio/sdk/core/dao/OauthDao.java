/*
 * Thin wrappers for the OAuth calls of the login flow: requesting a QR code, checking its state,
 * fetching a code, and exchanging or refreshing a token. Each method only sets the callback's
 * response type and POSTs the caller's map at IMMEDIATE priority. The two token calls additionally
 * put the app key into that map as secretkey.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.CodeData;
import com.pelvolio.sdk.core.modle.CommonResultData;
import com.pelvolio.sdk.core.modle.GetTokenData;
import com.pelvolio.sdk.core.modle.QRCodeData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.Map;

/**
 * 用户登录 获取token等
 *
 */
@Deprecated
public class OauthDao extends BaseDao {

    public OauthDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取二维码
     *
     * @param params
     * @param callback
     */
    public void getQRCode(Map<String, String> params,
                          JsonResultCallback<CommonResponse<QRCodeData>> callback) {
        // The caller supplies every form field; nothing is added or validated here, and a null
        // callback throws NullPointerException on this line.
        callback.setTypeReference(new TypeReference<CommonResponse<QRCodeData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/oauth2/qrcode", callback);
    }

    /**
     * 据二维码id查询用户状态
     *
     * @param params
     * @param callback
     */
    public void checkQRCode(Map<String, String> params,
                            JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        callback.setTypeReference(new TypeReference<CommonResponse<CommonResultData>>() {
        });
        // The reply is parsed as CommonResultData, so the caller reads the QR code's state from
        // that model.
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/oauth2/qrcheck",
                callback);

    }

    /**
     * 换取code 配合openid用户授权
     *
     * @param params
     * @param callback
     */
    public void getCode(Map<String, String> params,
                        JsonResultCallback<CommonResponse<CodeData>> callback) {
        callback.setTypeReference(new TypeReference<CommonResponse<CodeData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/oauth2/fetchcode", callback);

    }



    /**
     * 换取token
     *
     * @param params
     * @param callback
     */
    public void getToken(Map<String, String> params,
                         JsonResultCallback<CommonResponse<GetTokenData>> callback) {
        // Writes into the caller's own map, so the map must be mutable and non-null. secretkey
        // remains in it after the call, so reusing the same map for another request would send the
        // key again.
        params.put("secretkey", KlSdkVehicle.getInstance().getAppKey());
        callback.setTypeReference(new TypeReference<CommonResponse<GetTokenData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/oauth2/token",
                callback);
    }

    /**
     * 刷新token
     *
     * @param params
     * @param callback
     */
    public void refreshToken(Map<String, String> params,
                             JsonResultCallback<CommonResponse<GetTokenData>> callback) {
        // Same contract as getToken: the map is changed in place, and the reply is parsed as
        // GetTokenData, so a refreshed token arrives in the same shape as a new one.
        params.put("secretkey", KlSdkVehicle.getInstance().getAppKey());
        callback.setTypeReference(new TypeReference<CommonResponse<GetTokenData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/oauth2/refreshtoken",
                callback);
    }

}
