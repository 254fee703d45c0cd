/*
 * Sends the device-binding request with phone, nickname and avatar as a Gson-built JSON object,
 * and turns the reply into the SDK's current access token before handing the device info to the
 * caller.
 */
package com.pelvolio.opensdk.api.ex;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EcarxRequest extends BaseRequest {

    private EcarxApi mService = mRepositoryManager.obtainRetrofitService(EcarxApi.class);

    public void bindDeviceId(String phone, String nickName, String avatar, HttpCallback<DeviceInfo> callback) {
        Map<String,String> body=new HashMap<>();
        body.put("phone",phone);
        body.put("nickName",nickName);
        body.put("avatar",avatar);
        String bodyStr=mGsonLazy.get().toJson(body);
        RequestBody content = RequestBody.create(MediaType.parse("application/json"), bodyStr);
        // The mapper runs on a successful reply and stores the token as a side effect before the
        // DeviceInfo reaches the callback.
        mRepositoryManager.doHttpDeal(mService.bindDeviceId(content), result -> {
            DeviceInfo deviceInfo=result.getResult();
            saveToken(deviceInfo);
            return deviceInfo;
        }, callback);

    }

    private boolean saveToken(DeviceInfo deviceInfo) {

        KaolaAccessToken kaolaAccessToken = toKaolaAccessToken(deviceInfo);
        if (kaolaAccessToken != null) {

            KaolaAccessToken old = mKaolaAccessTokenManagerLazy.get().getAccessToken();
            // The reply carries no open ID or auto ID, so both are copied from the current token.
            kaolaAccessToken.setOpenId(old.getOpenId());
            kaolaAccessToken.setAutoId(old.getAutoId());
            long expireTime = kaolaAccessToken.getRefreshTime();
            long curTime = DateUtil.getServerTime();
            // The refresh time is treated as a span added to server time, less 10000; for example,
            // server time 1000000 and refresh time 7200000 give an expire time of 8190000.
            kaolaAccessToken.setExpireTime(curTime + (expireTime - 10000L));

            mKaolaAccessTokenManagerLazy.get().setCurrentAccessToken(kaolaAccessToken);

            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds a fresh token from the reply's user ID, access token, refresh token and refresh time;
     * saveToken fills in the open ID, auto ID and expire time.
     */
    private KaolaAccessToken toKaolaAccessToken(DeviceInfo deviceInfo) {
        KaolaAccessToken kaolaAccessToken = new KaolaAccessToken();
        kaolaAccessToken.setUserId(deviceInfo.getUserId());
        kaolaAccessToken.setToken(deviceInfo.getAccessToken());
        kaolaAccessToken.setRefreshToken(deviceInfo.getRefreshToken());
        kaolaAccessToken.setRefreshTime(deviceInfo.getRefreshTime());
        return kaolaAccessToken;
    }
}
