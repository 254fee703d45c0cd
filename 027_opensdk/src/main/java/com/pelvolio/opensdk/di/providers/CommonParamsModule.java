/*
 * Dagger module that assembles the common request parameter maps from the app profile and the
 * account token. It builds a base set with timestamp and nonce, a signed set, and a
 * device-description set. The profile and the token are supplied here from KaolaProfileManager and
 * AccessTokenManager and reach the map providers through their qualifiers. Each map provider
 * builds a new map per call. Optional user fields are written only when TextUtils.isEmpty finds
 * them neither null nor "".
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.AppConfigQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.DeviceParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.SignedParamsQualifier;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public class CommonParamsModule {
    @Provides
    @BaseParamsQualifier
    Map<String, String> provideBaseParams(@AppConfigQualifier KaolaProfile appConfig, @AccessTokenQualifier KaolaAccessToken accessToken) {

        // The capacity of 14 is only a sizing hint; the map holds nine fixed keys plus up to three
        // user keys.
        Map<String, String> params = new HashMap<>(14);
        params.put("appid", appConfig.getAppId());
        params.put("appkey", appConfig.getAppKey());
        params.put("channel", appConfig.getChannel());
        params.put("packagename", appConfig.getPackageName());
        params.put("version", appConfig.getVersionName());
        params.put("os", "android");
        params.put("deviceid", appConfig.getDeviceId());

        // timestamp and nonce are read again each time this provider runs, since nothing here
        // caches the map.
        params.put("timestamp", String.valueOf(DateUtil.getServerTime()));
        params.put("nonce", appConfig.getNonceNum());
        String userId = accessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("kradioUid", userId);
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

    /**
     * The sign covers only the identity keys put before createSign (openid only when non-empty);
     * all other fields are added after it.
     */
    @Provides
    @SignedParamsQualifier
    Map<String, String> provideSignedParams(@AppConfigQualifier KaolaProfile appConfig, @AccessTokenQualifier KaolaAccessToken accessToken) {

        Map<String, String> params = new HashMap<>();
        params.put("appid", appConfig.getAppId());
        params.put("packagename", appConfig.getPackageName());
        params.put("os", "android");
        params.put("deviceid", appConfig.getDeviceId());
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }

        //签名只包含以上参数
        String sign = StringUtil.createSign(params, appConfig.getAppKey());

        // Everything from here on is added after the sign was computed, so channel, version, udid,
        // token, lat and lng are not covered by it; moving any of these puts above createSign
        // would change the signature.
        String channel = appConfig.getChannel();

        String version = appConfig.getVersionName();

        // udid defaults to the device id and is replaced by the user id when there is one. User id
        // "" gives udid = device id and no uid keys; user id "42" gives udid, uid and kradioUid
        // all "42".
        String uid = appConfig.getDeviceId();
        String userId = accessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            uid = userId;
            params.put("kradioUid", userId);
            params.put("uid", userId);
        }
        params.put("udid", uid);

        params.put("sign", sign);
        params.put("channel", channel);
        params.put("version", version);

        // token and sdkversion are optional, while lat and lng below are always sent, as "" when
        // the profile has none.
        if (!TextUtils.isEmpty(accessToken.getToken())) {
            params.put("token", accessToken.getToken());
        }
        String sdkVersion = appConfig.getSdkVersionName();
        if (!TextUtils.isEmpty(sdkVersion)) {
            params.put("sdkversion", sdkVersion);
        }

        String lat = appConfig.getLat();
        if (null == lat) {
            lat = "";
        }
        params.put("lat", lat);

        String lng = appConfig.getLng();
        if (null == lng) {
            lng = "";
        }
        params.put("lng", lng);

        return params;
    }

    /**
     * Neither the profile nor the token provider declares a scope, so each injection asks its
     * manager again.
     */
    @Provides
    @AppConfigQualifier
    KaolaProfile provideAppConfig(@AccessToken KaolaProfileManager appConfigManager){
        return appConfigManager.getProfile();
    }

    @Provides
    @AccessTokenQualifier
    KaolaAccessToken provideKaolaAccessToken(@AccessToken AccessTokenManager tokenManager) {
        return tokenManager.getKaolaToken();
    }

    /**
     * version is always written, even when null; the other device fields are written only when
     * putIfNotEmpty accepts them; devicetype is fixed at "0".
     */
    @Provides
    @DeviceParamsQualifier
    Map<String, String> provideDeviceParams(Application context, @AppConfigQualifier KaolaProfile appConfig) {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", appConfig.getVersionName());
        putIfNotEmpty(params, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(params, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(params, "resolution", DeviceUtil.getScreenResolution(context));
        putIfNotEmpty(params, "screensize", DeviceUtil.getScreenSize(context));
        putIfNotEmpty(params, "imei", DeviceUtil.getImei(context));
        params.put("devicetype", "0");

        return params;
    }

    /**
     * Skips the entry when the key or the value is null or empty, so missing device data leaves
     * the key out instead of sending an empty value.
     */
    private void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
