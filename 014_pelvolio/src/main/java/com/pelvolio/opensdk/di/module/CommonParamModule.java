/*
 * Builds the string maps of request parameters and base URLs for the SDK's HTTP services. The
 * profile and the KaolaAccessToken are read from their managers, then turned into two kinds of
 * parameter map. provideKradioParams fills the "kradio_user" key. The signed @KaolaParam map is
 * reused unchanged for the "open_kaola", "voice_search" and "kradio_subscribe" keys of the
 * @ParamQualifier multibinding. A separate @KaolaInitParam map holds device facts, and
 * provideDomains pairs the same four keys with base URLs; no binding here has a scope, so every
 * request rebuilds its value.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.HashMap;
import java.util.Map;

@Module
public class CommonParamModule {

    /**
     * The three login fields are added only when the token holds non-empty values, so a logged-out
     * token yields just the 8 base entries.
     */
    @Provides
    @ParamQualifier
    @StringKey("kradio_user")
    @IntoMap
    Map<String, String> provideKradioParams(@ProfileQualifier KaolaProfile profile, @AccessTokenQualifier KaolaAccessToken kaolaAccessToken) {
        // Capacity 14 fits the at most 11 entries (8 fixed plus kradioUid, openid and token):
        // HashMap rounds 14 up to 16 buckets with a resize threshold of 12, so the map never
        // grows.
        HashMap<String, String> params = new HashMap<>(14);
        params.put("appid", profile.getAppId());
        params.put("channel", profile.getChannel());
        params.put("packagename", profile.getPackageName());
        params.put("version", profile.getVersionName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());
        // The time is read when the map is built, so a map obtained earlier keeps the older value.
        params.put("timestamp", String.valueOf(DateUtil.getServerTime()));
        params.put("nonce", profile.getNonceNum());
        //登录后，添加的参数
        String userId = kaolaAccessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("kradioUid", userId);
        }
        String openId = kaolaAccessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        String kToken = kaolaAccessToken.getToken();
        if (!TextUtils.isEmpty(kToken)) {
            params.put("token", kToken);
        }
        return params;
    }


    @KaolaParam
    @Provides
    Map<String, String> provideKaolaParams(@ProfileQualifier KaolaProfile profile, @AccessTokenQualifier KaolaAccessToken kaolaAccessToken) {
        HashMap<String, String> params = new HashMap<>();

        params.put("appid", profile.getAppId());
        params.put("packagename", profile.getPackageName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());

        String openId = kaolaAccessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }

        // At this point the map holds only appid, packagename, os, deviceid and, when present,
        // openid. Every entry put after this line is left out of what createSign receives, so
        // moving a put across this line changes the sign.
        String sign = StringUtil.createSign(params, profile.getAppKey());
        params.put("sign", sign);

        params.put("channel", profile.getChannel());
        params.put("version", profile.getVersionName());
        // uid falls back to the device id. With an empty userId the map gets udid = deviceId and
        // no kradioUid or uid keys; with userId "42" all three keys hold "42".
        String uid;
        String userId = kaolaAccessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("kradioUid", userId);
            params.put("uid", userId);
            uid = userId;
        } else {
            uid = profile.getDeviceId();
        }
        params.put("udid", uid);
        //登录后，添加的参数
        String kToken = kaolaAccessToken.getToken();
        if (!TextUtils.isEmpty(kToken)) {
            params.put("token", kToken);
        }

        String sdkVersion = profile.getSdkVersionName();
        if (!TextUtils.isEmpty(sdkVersion)) {
            params.put("sdkversion", sdkVersion);
        }

        //地址位置
        String lat = profile.getLat();
        // A null latitude or longitude becomes an empty string, so the "lat" and "lng" keys are
        // always present.
        if (lat == null) {
            lat = "";
        }
        params.put("lat", lat);

        String lng = profile.getLng();
        if (lng == null) {
            lng = "";
        }
        params.put("lng", lng);
        return params;
    }


    @StringKey("open_kaola")
    @Provides
    @ParamQualifier
    @IntoMap
    Map<String, String> provideOpenKaolaParams(@KaolaParam Map<String, String> params) {
        return params;
    }

    /**
     * Same shape as the "open_kaola" entry; only the key differs.
     */
    @StringKey("voice_search")
    @IntoMap
    @ParamQualifier
    @Provides
    Map<String, String> provideVoiceSearchParams(@KaolaParam Map<String, String> params) {
        return params;
    }

    @IntoMap
    @StringKey("kradio_subscribe")
    @ParamQualifier
    @Provides
    Map<String, String> provideSubscribeParams(@KaolaParam Map<String, String> params) {
        return params;
    }

    /**
     * Unscoped, so each request asks the manager for its profile again instead of holding one.
     */
    @ProfileQualifier
    @Provides
    KaolaProfile provideProfile(@AppScope KaolaProfileManager kaolaProfileManager) {
        return kaolaProfileManager.getProfile();
    }

    /**
     * Reads the manager's KaolaAccessToken on every request rather than keeping one, so the maps
     * built from it follow the token the manager currently returns.
     */
    @AccessTokenQualifier
    @Provides
    KaolaAccessToken provideKaolaAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        return accessTokenManager.getKaolaAccessToken();
    }


    /**
     * Each optional value goes through putNotNull, so a null or empty release string,
     * manufacturer, resolution, screen size or IMEI leaves its key out, while devicetype is always
     * set.
     */
    @Provides
    @KaolaInitParam
    Map<String, String> provideKaoloInitParams(Application context, @ProfileQualifier KaolaProfile profile) {
        HashMap<String, String> params = new HashMap<>();
        // 操作系统
        putNotNull(params, "osversion", Build.VERSION.RELEASE);

        // 设备名称
        putNotNull(params, "devicename", Build.MANUFACTURER);

        // 设备分辨率(当前用户设备)
        String screenResolution = DeviceUtil.getScreenResolution(context);
        putNotNull(params, "resolution", screenResolution);

        // 屏幕大小(inch)
        String screenSize = DeviceUtil.getScreenSize(context);
        putNotNull(params, "screensize", screenSize);

        String imei = DeviceUtil.getImei(context);
        putNotNull(params, "imei", imei);
        //设备类型 0 手机，1 平板
        params.put("devicetype", "0");
        return params;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either kind of key or value is dropped
     * rather than stored.
     */
    private void putNotNull(HashMap<String, String> params, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    @Provides
    @DomainQualifier
    Map<String, String> provideDomains() {
        HashMap<String, String> companyMap = new HashMap<>();
        companyMap.put("open_kaola", "http://open.pelvolio.com");
        companyMap.put("kradio_user", "http://third.kradio.top");
        companyMap.put("kradio_subscribe", "http://api.kradio.top");
        companyMap.put("voice_search", "http://api.search.pelvolio.com");
        return companyMap;
    }

}
