/*
 * Builds the parameter maps that accompany requests, using the current profile and access token
 * resolved through qualifiers from their managers. The Kradio map carries app credentials, a fresh
 * timestamp and a nonce. The Kaola map carries a sign computed over part of its entries, and the
 * init map carries device details. No provider here is scoped, so each injection builds a new map
 * reflecting the token and time at that moment.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.KradioParam;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public class CommonParamModule {

    private static final String OSVERSION = "osversion";
    private static final String DEVICE_NAME = "devicename";
    private static final String RESOLUTION = "resolution";
    private static final String SCREEN_SIZE = "screensize";
    private static final String IMEI = "imei";
    private static final String DEVICE_TYPE = "devicetype";


    @KradioParam
    @Provides
    Map<String, String> provideKradioParams(@ProfileQualifier KaolaProfile profile, @AccessTokenQualifier KaolaAccessToken accessToken) {
        // Capacity 14 rounds up to a 16-slot table that holds 12 entries before resizing, which
        // covers the nine fixed keys plus the three optional ones.
        Map<String, String> kRadioParamMap = new HashMap<>(14);
        kRadioParamMap.put("appid", profile.getAppId());
        kRadioParamMap.put("appkey", profile.getAppKey());
        kRadioParamMap.put("channel", profile.getChannel());
        kRadioParamMap.put("packagename", profile.getPackageName());
        kRadioParamMap.put("version", profile.getVersionName());
        kRadioParamMap.put("os", "android");
        kRadioParamMap.put("deviceid", profile.getDeviceId());
        kRadioParamMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        kRadioParamMap.put("nonce", profile.getNonceNum());
        String kradioUId = accessToken.getUserId();
        // User id, open id and token are added only when non-empty, so absent credentials omit the
        // keys rather than sending empty strings.
        if (!TextUtils.isEmpty(kradioUId)) {
            kRadioParamMap.put("kradioUid", kradioUId);
        }
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            kRadioParamMap.put("openid", openId);
        }

        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            kRadioParamMap.put("token", token);
        }

        return kRadioParamMap;
    }


    @KaolaParam
    @Provides
    Map<String, String> provideKaoloParams(@ProfileQualifier KaolaProfile profile, @AccessTokenQualifier KaolaAccessToken accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", profile.getAppId());
        params.put("packagename", profile.getPackageName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        // The sign covers only the entries present at this point: appid, packagename, os,
        // deviceid, and openid when set. Channel, version, kradioUid, uid and token are added
        // afterwards and are not part of it.
        String sign = StringUtil.createSign(params, profile.getAppKey());
        params.put("sign", sign);
        params.put("channel", profile.getChannel());
        params.put("version", profile.getVersionName());

        String kradioUId = accessToken.getUserId();
        if (!TextUtils.isEmpty(kradioUId)) {
            // The same user id is sent under two keys, kradioUid and uid.
            params.put("kradioUid", kradioUId);
            params.put("uid", kradioUId);
        }
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    @ProfileQualifier
    @Provides
    KaolaProfile provideProfile(@AppScope KaolaProfileManager profileManager) {
        // The profile is read on each injection, so an updated profile in the manager shows up in
        // the next map built.
        return profileManager.getProfile();
    }

    @AccessTokenQualifier
    @Provides
    KaolaAccessToken provideKaolaAccessToken(@AppScope KaolaAccessTokenManager accessTokenManager) {
        // Likewise fetched on every injection, so a refreshed token reaches the next parameter
        // map.
        return accessTokenManager.getAccessToken();
    }

    @KaolaInitParam
    @Provides
    Map<String, String> provideKaoloInitParams(Application context, @ProfileQualifier KaolaProfile profile) {
        // version is always present; each device field below is added only when its lookup returns
        // a non-empty string.
        Map<String, String> params = new HashMap<>();
        params.put("version", profile.getVersionName());

        String osVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osVersion)) {
            params.put(OSVERSION, osVersion);
        }

        String deviceName = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(deviceName)) {
            params.put(DEVICE_NAME, deviceName);
        }

        String resolution = DeviceUtil.getScreenResolution(context);
        if (!TextUtils.isEmpty(resolution)) {
            params.put(RESOLUTION, resolution);
        }

        String screenSize = DeviceUtil.getScreenSize(context);
        if (!TextUtils.isEmpty(screenSize)) {
            params.put(SCREEN_SIZE, screenSize);
        }

        String imei = DeviceUtil.getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            params.put(IMEI, imei);
        }
        // devicetype is fixed at the string 0 for every device.
        params.put(DEVICE_TYPE, "0");

        return params;
    }
}
