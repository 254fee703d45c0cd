/*
 * Builds the string maps that outgoing requests carry: per-service API parameter maps, device
 * parameters, base URLs and path rewrites. AppInfo and the KaolaAccessToken come from their own
 * providers and feed the map builders, which copy fields and add login values only when they are
 * non-empty. The open_kaola, voice_search and kradio_subscribe entries all reuse the signed
 * open-parameter map, while kradio_user gets its own layout with no sign key.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.info.AppInfo;
import com.pelvolio.opensdk.account.info.AppInfoProvider;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.ApiParams;
import com.pelvolio.opensdk.di.qualifier.AppInfoQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseUrls;
import com.pelvolio.opensdk.di.qualifier.DeviceParams;
import com.pelvolio.opensdk.di.qualifier.OpenParams;
import com.pelvolio.opensdk.di.qualifier.PathMappings;
import com.pelvolio.opensdk.di.qualifier.TokenQualifier;
import com.pelvolio.opensdk.di.sdk.SdkQualifier;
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
public class KaolaParamsModule {

    /**
     * Identity fields are always present, and kradioUid, openid and token are added only when the
     * token has them, so a logged-out user sends just the app and device fields.
     */
    @Provides
    @ApiParams
    @IntoMap
    @StringKey("kradio_user")
    Map<String, String> buildKradioUserParams(@AppInfoQualifier AppInfo appInfo,
                                              @TokenQualifier KaolaAccessToken accessToken) {
        final HashMap<String, String> paramMap = new HashMap<>(14);
        paramMap.put("appid", appInfo.getAppId());
        paramMap.put("channel", appInfo.getChannel());
        paramMap.put("packagename", appInfo.getPackageName());
        paramMap.put("version", appInfo.getVersion());
        paramMap.put("os", "android");
        paramMap.put("deviceid", appInfo.getDeviceId());
        // Read when the map is built, so the value is only as fresh as the injection that produced
        // this map.
        paramMap.put("timestamp", String.valueOf(DateUtil.getServerTime()));
        paramMap.put("nonce", appInfo.getNonce());
        String kradioUid = accessToken.getOpenUid();
        if (!TextUtils.isEmpty(kradioUid)) {
            paramMap.put("kradioUid", kradioUid);
        }
        String openIdCode = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openIdCode)) {
            paramMap.put("openid", openIdCode);
        }
        String token = accessToken.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            paramMap.put("token", token);
        }
        return paramMap;
    }

    /**
     * The order of puts matters here because the signature is computed partway through.
     */
    @Provides
    @OpenParams
    Map<String, String> buildOpenParams(@AppInfoQualifier AppInfo appInfo,
                                        @TokenQualifier KaolaAccessToken accessToken) {
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appid", appInfo.getAppId());
        paramMap.put("packagename", appInfo.getPackageName());
        paramMap.put("os", "android");
        paramMap.put("deviceid", appInfo.getDeviceId());

        String openIdCode = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openIdCode)) {
            paramMap.put("openid", openIdCode);
        }

        String appkey = appInfo.getAppKey();
        // When the signature is made, the map holds only appid, packagename, os, deviceid and an
        // optional openid. Channel, version, sign and every key below are added afterwards, so
        // moving a put above this line changes what gets signed.
        String sign = StringUtil.createSign(paramMap, appkey);

        paramMap.put("sign", sign);
        paramMap.put("channel", appInfo.getChannel());
        paramMap.put("version", appInfo.getVersion());

        String openUid = accessToken.getOpenUid();
        if (!TextUtils.isEmpty(openUid)) {
            paramMap.put("open_uid", openUid);
        }
        // udid falls back to the device id when there is no open uid; for example, an empty
        // openUid gives udid = appInfo.getDeviceId(), and open_uid is then omitted.
        paramMap.put("udid", !TextUtils.isEmpty(openUid) ? openUid : appInfo.getDeviceId());

        String accessTokenStr = accessToken.getAccessToken();
        if (!TextUtils.isEmpty(accessTokenStr)) {
            paramMap.put("access_token", accessTokenStr);
        }

        String sdkversion = appInfo.getSdkVersion();
        if (!TextUtils.isEmpty(sdkversion)) {
            paramMap.put("sdkversion", sdkversion);
        }

        // 地理位置信息
        String lat = appInfo.getLatitude();
        // Unlike the optional keys above, lat and lng are always sent, as empty strings when the
        // value is null.
        lat = lat == null ? "" : lat;
        paramMap.put("lat", lat);
        String lng = appInfo.getLongitude();
        lng = lng == null ? "" : lng;
        paramMap.put("lng", lng);
        return paramMap;
    }

    /**
     * These three keys map to the same open parameters and differ only in their key.
     */
    @Provides
    @IntoMap
    @ApiParams
    @StringKey("open_kaola")
    Map<String, String> openKaolaParams(@OpenParams Map<String, String> paramMap) {
        return paramMap;
    }

    @Provides
    @IntoMap
    @ApiParams
    @StringKey("voice_search")
    Map<String, String> voiceSearchParams(@OpenParams Map<String, String> paramMap) {
        return paramMap;
    }

    @Provides
    @IntoMap
    @ApiParams
    @StringKey("kradio_subscribe")
    Map<String, String> kradioSubscribeParams(@OpenParams Map<String, String> paramMap) {
        return paramMap;
    }

    /**
     * AppInfo is fetched from the provider at each injection, not stored here.
     */
    @Provides
    @AppInfoQualifier
    AppInfo appInfo(@SdkQualifier AppInfoProvider appInfoProvider) {
        return appInfoProvider.getAppInfo();
    }

    /**
     * Read from the manager at each injection.
     */
    @Provides
    @TokenQualifier
    KaolaAccessToken provideAccessToken(@SdkQualifier AccessTokenManager tokenManager) {
        return tokenManager.getKaolaAccessToken();
    }

    /**
     * Null or empty values, such as an empty IMEI, are left out, while devicetype is always "0".
     */
    @Provides
    @DeviceParams
    Map<String, String> buildDeviceParams(Application application,
                                          @AppInfoQualifier AppInfo appInfo) {
        HashMap<String, String> paramMap = new HashMap<>();
        putIfNotEmpty(paramMap, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(paramMap, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(paramMap, "resolution", DeviceUtil.getScreenResolution(application));
        putIfNotEmpty(paramMap, "screensize", DeviceUtil.getScreenSize(application));
        putIfNotEmpty(paramMap, "imei", DeviceUtil.getImei(application));
        paramMap.put("devicetype", "0");
        return paramMap;
    }

    /**
     * Skips the put when either the key or the value is null or empty.
     */
    private void putIfNotEmpty(HashMap<String, String> paramMap, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            paramMap.put(key, value);
        }
    }


    /**
     * Keys are the same four used for the ApiParams entries above.
     */
    @Provides
    @BaseUrls
    Map<String, String> baseUrls() {
        HashMap<String, String> urls = new HashMap<>();
        urls.put("open_kaola", "https://platform.example");
        urls.put("kradio_user", "https://accounts.example");
        urls.put("kradio_subscribe", "https://subscriptions.example");
        urls.put("voice_search", "https://voice.example");
        return urls;
    }

    /**
     * The last three keys end in "?", so a HashMap lookup must use that exact form to match them.
     */
    @Provides
    @PathMappings
    Map<String, String> pathMappings() {
        HashMap<String, String> pathMap = new HashMap<>();
        pathMap.put("/v2/User-Path/subscribelist", "/v2/subscribelist");
        pathMap.put("/v2/User-Path/subscribe", "/v2/authuser/subscribe");
        pathMap.put("/v2/User-Path/issubscribe", "/v2/authuser/issubscribe");
        pathMap.put("/v2/User-Path/unsubscribe", "/v2/authuser/unsubscribe");

        pathMap.put("/v2/User-Path/followradio", "/v2/authuser/followradio");
        pathMap.put("/v2/User-Path/historylist?", "/v2/authuser/listhistory");
        pathMap.put("/v2/User-Path/savehistory?", "/v2/authuser/savehistory");
        pathMap.put("/v2/User-Path/clearhistory?", "/v2/authuser/clearhistory");
        return pathMap;

    }
}
