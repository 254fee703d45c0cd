package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.sdk.core.model.CodeData;
import com.pelvolio.sdk.core.model.CommonResultData;
import com.pelvolio.sdk.core.model.GetTokenData;
import com.pelvolio.sdk.core.model.QRCodeData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class OauthDao extends BaseDao {
    
    public OauthDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }
    
    /**
     * 获取二维码图片
     */
    public void getQRCode(Map<String, String> params, JsonResultCallback<CommonResponse<QRCodeData>> cb) {
        String url = "https://api.audiocloud.example/v2/oauth2/qrcode";
        cb.setTypeToken(new TypeToken<CommonResponse<QRCodeData>>() {});
        addRequest(Request.Method.POST,params,url,cb);
    }
    
    /**
     * 检查二维码是否被扫描
     */
    public void checkQRCode(Map<String, String> params, JsonResultCallback<CommonResponse<CommonResultData>> cb) {
        String url = "https://api.audiocloud.example/v2/oauth2/qrcheck";
        cb.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
    }
    
    /**
     * 第一步：获取code码
     */
    public void getCode(Map<String, String> params, JsonResultCallback<CommonResponse<CodeData>> cb) {
        
        String url = "https://api.audiocloud.example/v2/oauth2/fetchcode";
        
        cb.setTypeToken(new TypeToken<CommonResponse<CodeData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
    }
    
    /**
     * 第二步：code码换取 Access_token
     */
    public void getToken(Map<String, String> params, JsonResultCallback<CommonResponse<GetTokenData>> cb) {
        String url = "https://api.audiocloud.example/v2/oauth2/token";
        params.put("secretkey", KlSdkVehicle.getInstance().getAppKey());
        
        cb.setTypeToken(new TypeToken<CommonResponse<GetTokenData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
    }
    
    /**
     * 刷新token
     */
    public void refreshToken(Map<String, String> params, JsonResultCallback<CommonResponse<GetTokenData>> cb) {
        
        String url = "https://api.audiocloud.example/v2/oauth2/refreshtoken";
        
        params.put("secretkey", KlSdkVehicle.getInstance().getAppKey());
        
        cb.setTypeToken(new TypeToken<CommonResponse<GetTokenData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
        
    }
    
    /**
     * 延长refresh token的有效期
     */
    public void extendRefreshToken(String refreshToken, JsonResultCallback<CommonResponse<GetTokenData>> cb) {
        
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        String url = "https://api.audiocloud.example/v2/oauth2/renewrefreshtoken";
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("refresh_token", refreshToken);
        params.put("secretkey", klSdkVehicle.getAppKey());
        params.put("appid", klSdkVehicle.getAppId());
        params.put("grant_type", "refresh_token_time_expand");
        
        cb.setTypeToken(new TypeToken<CommonResponse<GetTokenData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
    }
    
    
    /**
     * 登出
     */
    public void logout(JsonResultCallback<CommonResponse<CommonResultData>> cb) {
        
        String url = "https://api.audiocloud.example/v2/oauth2/revoke";
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretkey", KlSdkVehicle.getInstance().getAppKey());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        
        cb.setTypeToken(new TypeToken<CommonResponse<CommonResultData>>() {});
        addRequest(Request.Method.POST, params, url, cb);
        
    }
    
    
}
