/*
 * Builds request parameter maps, plus the profile and token objects those maps read from.
 * provideAppInfo and provideKaolaAccessToken pull the current profile and token out of their
 * managers. The three map methods copy those values into a fresh HashMap on every call, so the
 * timestamp, token and signature reflect the moment the map is provided. Optional entries are left
 * out when their value is null or empty.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseParam;
import com.pelvolio.opensdk.di.qualifier.DeviceParam;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public class KaolaParamsModule {

    /**
     * Query parameter keys. Several are shared by the base and kaola maps, so renaming one changes
     * both maps.
     */
    private static final String KEY_APPID = "appid";
    private static final String KEY_APPKEY = "appkey";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_PACKAGE_NAME = "packagename";
    private static final String KEY_VERSION = "version";
    private static final String KEY_APP_TYPE = "os";
    private static final String APP_TYPE = "android";
    private static final String KEY_DEVICE_ID = "deviceid";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_NONCE = "nonce";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPEN_ID = "openid";
    private static final String KEY_KRADIO_UID = "kradioUid";
    /**
     * A second key, under which provideKaolaParams repeats the user id next to kradioUid.
     */
    private static final String KEY_1_2_3_KRADIO_UID = "uid";

    private static final String KEY_DEVICE_TYPE = "devicetype";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_SCREEN_SIZE = "screensize";
    private static final String KEY_DEVICE_NAME = "devicename";
    private static final String KEY_OS_VERSION = "osversion";
    private static final String KEY_RESOLUTION = "resolution";

    /**
     *  基础参数
     */
    @Provides
    @BaseParam
    Map<String, String> provideBaseParams(@ProfileQualifier KaolaProfile appInfo,
                                          @AccessTokenQualifier KaolaAccessToken accessToken) {

        // Values from appInfo are put without any check, so a null getter result is stored as a
        // null value rather than skipped.
        Map<String, String> mBaseParamsMap = new HashMap<>(14);
        mBaseParamsMap.put(KEY_APPID, appInfo.getAppId());
        mBaseParamsMap.put(KEY_APPKEY, appInfo.getAppKey());
        mBaseParamsMap.put(KEY_CHANNEL, appInfo.getChannel());
        mBaseParamsMap.put(KEY_PACKAGE_NAME, appInfo.getPackageName());
        mBaseParamsMap.put(KEY_VERSION, appInfo.getVersionName());
        mBaseParamsMap.put(KEY_APP_TYPE, APP_TYPE);
        mBaseParamsMap.put(KEY_DEVICE_ID, appInfo.getDeviceId());
        // The time in milliseconds is read when the map is built. A map that is held and reused
        // keeps the old timestamp.
        mBaseParamsMap.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        mBaseParamsMap.put(KEY_NONCE, appInfo.getNonceNum());

        String userId = accessToken.getUserId();
        // TextUtils.isEmpty treats null and "" alike. A token with no user id, open id or token
        // string simply leaves out the matching keys.
        if (!TextUtils.isEmpty(userId)) {
            mBaseParamsMap.put(KEY_KRADIO_UID, userId);
        }
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            mBaseParamsMap.put(KEY_OPEN_ID, openId);
        }
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            mBaseParamsMap.put(KEY_TOKEN, token);
        }

        return mBaseParamsMap;
    }

    /**
     * 考拉 参数
     */
    @KaolaParam
    @Provides
    Map<String, String> provideKaolaParams(@ProfileQualifier KaolaProfile appInfo,
                                           @AccessTokenQualifier KaolaAccessToken accessToken) {

        // The HashMap's iteration order is not the point here; the order of the steps is. Only
        // entries present when createSign runs feed the signature.
        Map<String, String> mKaolaParamsMap = new HashMap<>();

        // app id
        mKaolaParamsMap.put(KEY_APPID, appInfo.getAppId());
        // package name
        mKaolaParamsMap.put(KEY_PACKAGE_NAME, appInfo.getPackageName());
        // app type 有操作系统区分
        mKaolaParamsMap.put(KEY_APP_TYPE, APP_TYPE);
        // 设备唯一ID
        mKaolaParamsMap.put(KEY_DEVICE_ID, appInfo.getDeviceId());
        // open id
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            mKaolaParamsMap.put(KEY_OPEN_ID, openId);
        }
        // sign 签名
        String sign = StringUtil.createSign(mKaolaParamsMap, appInfo.getAppKey());
        // The sign just computed covers appid, packagename, os, deviceid and openid if present,
        // with the app key passed as the second argument. Channel, version, user id and token are
        // put after it, so they are not covered. Moving any later put above the createSign call
        // changes what is signed.
        mKaolaParamsMap.put("sign", sign);
        // channel 渠道
        mKaolaParamsMap.put(KEY_CHANNEL, appInfo.getChannel());
        // version
        mKaolaParamsMap.put(KEY_VERSION, appInfo.getVersionName());

        // user id 用户标识

        String userId = accessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            mKaolaParamsMap.put(KEY_KRADIO_UID, userId);
            mKaolaParamsMap.put(KEY_1_2_3_KRADIO_UID, userId);
        }
        // token
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            mKaolaParamsMap.put(KEY_TOKEN, token);
        }
        return mKaolaParamsMap;
    }

    /**
     * 设备参数
     */
    @DeviceParam
    @Provides
    Map<String, String> provideDeviceParams(Application application,
                                            @ProfileQualifier KaolaProfile appInfo) {
        HashMap<String, String> mParams = new HashMap<>();
        // version is always put, even when null or empty. The device fields below it are skipped
        // when empty.
        mParams.put(KEY_VERSION, appInfo.getVersionName());
        putIfNotEmpty(mParams, KEY_OS_VERSION, Build.VERSION.RELEASE);
        putIfNotEmpty(mParams, KEY_DEVICE_NAME, Build.MANUFACTURER);
        putIfNotEmpty(mParams, KEY_RESOLUTION, DeviceUtil.getScreenResolution(application));
        putIfNotEmpty(mParams, KEY_SCREEN_SIZE, DeviceUtil.getScreenSize(application));
        putIfNotEmpty(mParams, KEY_IMEI, DeviceUtil.getImei(application));
        mParams.put(KEY_DEVICE_TYPE, "0");
        return mParams;
    }

    /**
     * Skips the entry when either the key or the value is null or empty, so missing device data
     * leaves the key out instead of sending a blank.
     */
    private void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Provides
    @ProfileQualifier
    KaolaProfile provideAppInfo(@AppScope KaolaProfileManager appInfo) {
        // Reads the profile from the manager on each call; nothing in this module caches it.
        return appInfo.getProfile();
    }

    @Provides
    @AccessTokenQualifier
    KaolaAccessToken provideKaolaAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        // Returns whatever token the manager holds now. KaolaAccessToken_Factory calls this on
        // each get(), so the next map built sees a changed login.
        return accessTokenManager.getKaolaToken();
    }
}
