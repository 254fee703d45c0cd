/*
 * Builds the string maps of request parameters for API calls, as Dagger providers. The profile and
 * access token come from their managers and feed three map builders. The first is a general map
 * with server timestamp and nonce. The second is a map whose sign is computed over only a fixed
 * subset of keys before the rest are added. The third is a device-description map. Optional user
 * and device values are added only when non-empty, and no provider is scoped, so each injection
 * rebuilds its map from current state.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.ApiParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.DeviceParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public final class ApiParamsModule {

    /**
     * No scope, so each injection builds a new map with a fresh server-time timestamp. A capacity
     * of 14 rounds up to a 16-bucket table holding 12 entries before resizing, which covers the 8
     * fixed keys plus the 3 optional user keys.
     */
    @Provides
    @ApiParamsQualifier
    static Map<String, String> provideApiParams(@ProfileQualifier KaolaProfile store,
        @AccessTokenQualifier KaolaAccessToken accessToken) {
        Map<String, String> params = new HashMap<>(14);
        params.put("appid", store.getAppId());
        params.put("channel", store.getChannel());
        params.put("packagename", store.getPackageName());
        params.put("version", store.getVersionName());
        params.put("os", "android");
        params.put("deviceid", store.getDeviceId());
        // 读取服务器时间
        params.put("timestamp", String.valueOf(DateUtil.getServerTime()));
        params.put("nonce", store.getNonceNum());
        // 拼接用户相关参数
        String kradioUid = accessToken.getUserId();
        if (!TextUtils.isEmpty(kradioUid)) {
            params.put("kradioUid", kradioUid);
        }
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        return params;
    }

    @Provides
    @KaolaParamsQualifier
    static Map<String, String> provideSignedParams(@ProfileQualifier KaolaProfile store,
            @AccessTokenQualifier KaolaAccessToken accessToken) {
        // The order of puts matters here, because the sign is taken midway through and covers only
        // what the map holds at that moment.
        Map<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("appid", store.getAppId()); //App ID
        commonParams.put("packagename", store.getPackageName()); //包名
        commonParams.put("os", "android"); //系统
        commonParams.put("deviceid", store.getDeviceId()); //设备号
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            commonParams.put("openid", openId); //用户标识
        }
        // The sign input is appid, packagename, os, deviceid, plus openid when present. Channel,
        // version, uid, token, sdkversion, lat and lng are put afterwards and are outside it, so
        // moving a put above this line changes the resulting sign.
        String sign =  StringUtil.createSign(commonParams, store.getAppKey());
        commonParams.put("sign", sign); //签名
        commonParams.put("channel", store.getChannel()); //渠道号
        commonParams.put("version", store.getVersionName()); //版本号
        // udid falls back to the device id. With userId "" it equals deviceid and no kradioUid or
        // uid key appears; with userId "42", kradioUid, uid and udid all hold "42".
        String uid;
        String kUid = accessToken.getUserId();
        if (!TextUtils.isEmpty(kUid)) {
            commonParams.put("kradioUid", kUid);
            commonParams.put("uid", kUid);
            uid = kUid;
        } else {
            uid = store.getDeviceId();
        }
        commonParams.put("udid",uid);//用户/设备唯一标识,当获取到用户uid时，该值使用uid，否则使用deviceid
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            commonParams.put("token", token); //用户令牌
        }
        String sdkVersion = store.getSdkVersionName();
        if (!TextUtils.isEmpty(sdkVersion)) {
            commonParams.put("sdkversion", sdkVersion); //sdk版本号
        }
        // Unlike the optional keys above, lat and lng are always present, sent as "" when the
        // profile has no value.
        String latitude = store.getLat();
        commonParams.put("lat", latitude == null ? "" : latitude);
        String longitude = store.getLng();
        commonParams.put("lng", longitude == null ? "" : longitude);

        return commonParams;
    }

    /**
     * Unscoped, so each injection re-reads the manager's current profile; the token provider below
     * behaves the same way.
     */
    @Provides
    @ProfileQualifier
    static KaolaProfile provideProfile(@AppScope KaolaProfileManager profileManager) {
        return profileManager.getProfile();
    }

    @Provides
    @AccessTokenQualifier
    static KaolaAccessToken provideAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        return accessTokenManager.getKaolaToken();
    }

    /**
     * version is put even when null, while OS release, manufacturer, resolution, screen size and
     * IMEI pass through putIfNotEmpty and are dropped when null or empty.
     */
    @Provides
    @DeviceParamsQualifier
    static Map<String, String> provideDeviceParams(Application context, @ProfileQualifier KaolaProfile store) {
        HashMap<String, String>  deviceParams = new HashMap<String, String>();
        deviceParams.put("version", store.getVersionName());
        putIfNotEmpty(deviceParams, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(deviceParams, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(deviceParams, "resolution", DeviceUtil.getScreenResolution(context));
        putIfNotEmpty(deviceParams, "screensize", DeviceUtil.getScreenSize(context));
        putIfNotEmpty(deviceParams, "imei", DeviceUtil.getImei(context));
        deviceParams.put("devicetype", "0");

        return deviceParams;
    }

    /**
     * Skips the put when either key or value is null or empty, so missing device values never
     * appear as blank entries.
     */
    private static void putIfNotEmpty(HashMap<String, String> paramsMap, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            paramsMap.put(key, value);
        }
    }
}
