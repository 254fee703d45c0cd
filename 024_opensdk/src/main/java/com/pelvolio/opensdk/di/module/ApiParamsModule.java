/*
 * Builds the request parameter maps, base URLs and path rewrites for the HTTP APIs from the
 * current KaolaProfile and KaolaAccessToken. provideBaseParams turns the profile and token into
 * one signed map, and that map is contributed unchanged under open_kaola, kradio_subscribe and
 * voice_search. kradio_user gets its own map with a timestamp and nonce. Those four keys are also
 * the keys of provideBaseUrls, so each API name is paired with both a parameter map and a base
 * URL. Device details go into a separate map.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessToken;
import com.pelvolio.opensdk.di.qualifier.ApiParams;
import com.pelvolio.opensdk.di.qualifier.BaseParams;
import com.pelvolio.opensdk.di.qualifier.BaseUrls;
import com.pelvolio.opensdk.di.qualifier.DeviceParams;
import com.pelvolio.opensdk.di.qualifier.PathMappings;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.ComponentScope;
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
public class ApiParamsModule {

    @Provides
    @AccessToken
    KaolaAccessToken provideKaolaAccessToken(@ComponentScope AccessTokenManager manager) {
        // The token is read from the manager each time this runs, so it reflects whatever the
        // manager holds when a map is built.
        return manager.getKaolaToken();
    }

    @Provides
    @ProfileQualifier
    KaolaProfile provideAccountInfo(@ComponentScope KaolaProfileManager manager) {
        return manager.getProfile();
    }

    @BaseParams
    @Provides
    Map<String, String> provideBaseParams(@ProfileQualifier KaolaProfile info,
            @AccessToken KaolaAccessToken token) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", info.getAppId());
        params.put("packagename", info.getPackageName());
        params.put("os", "android");
        params.put("deviceid", info.getDeviceId());
        String openid = token.getOpenId();
        // TextUtils.isEmpty is true for both null and "", so a missing openid leaves the key out
        // rather than sending it blank.
        if (!TextUtils.isEmpty(openid)) {
            params.put("openid", openid);
        }
        // createSign receives the map as it stands now: appid, packagename, os, deviceid and, when
        // non-empty, openid. Channel, version, the uid fields, access_token, sdkversion, lat and
        // lng are put afterwards, so moving any put above this line changes what is handed to
        // createSign.
        String sign = StringUtil.createSign(params, info.getAppKey());
        params.put("sign", sign);
        params.put("channel", info.getChannel());
        params.put("version", info.getVersionName());

        String uid = null;
        // open_uid is sent only for a non-empty user id, but udid is always sent. For example,
        // userId "u1" gives open_uid=u1 and udid=u1, while a null or "" userId gives no open_uid
        // and a udid equal to the profile's device id.
        String userId = token.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            uid = userId;
            params.put("open_uid", uid);
        }

        // Without a logged-in user the device id serves as udid.
        if (TextUtils.isEmpty(uid)) {
            uid = info.getDeviceId();
        }
        params.put("udid", uid);
        String accessToken = token.getToken();

        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }

        String sdkVersion = info.getSdkVersionName();
        if (!TextUtils.isEmpty(sdkVersion)) {
            params.put("sdkversion", sdkVersion);
        }

        String lat = info.getLat();
        // The lat and lng keys are always present; a null value is replaced by "" so the key is
        // still sent.
        params.put("lat", (lat == null) ? "" : lat);

        String lng = info.getLng();
        params.put("lng", (lng == null) ? "" : lng);

        return params;
    }

    @Provides
    @DeviceParams
    Map<String, String> provideDeviceParams(Application application,
            @ProfileQualifier KaolaProfile info) {
        // Values go in only when non-empty, so a device whose IMEI or screen data comes back null
        // or "" simply lacks that key; devicetype is the one fixed entry.
        HashMap<String, String> params = new HashMap<>();

        putIfNotEmpty(params, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(params, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(params, "resolution", DeviceUtil.getScreenResolution(application));
        putIfNotEmpty(params, "screensize", DeviceUtil.getScreenSize(application));
        putIfNotEmpty(params, "imei", DeviceUtil.getImei(application));

        params.put("devicetype", "0");

        return params;
    }

    private void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        // Skips the put when either the key or the value is null or "", so this helper never adds
        // an empty entry.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Provides
    @ApiParams
    @IntoMap
    @StringKey("open_kaola")
    Map<String, String> provideOpenKaolaParams(@BaseParams Map<String, String> params) {
        return params;
    }

    @Provides
    @ApiParams
    @IntoMap
    @StringKey("kradio_user")
    Map<String, String> provideKradioUserParams(@ProfileQualifier KaolaProfile info,
            @AccessToken KaolaAccessToken token) {
        // Built separately from the base map. It has a server-time timestamp and a nonce, has no
        // sign, and names the user id kradioUid and the access token token, instead of open_uid
        // and access_token.
        Map<String, String> params = new HashMap<>(14);

        params.put("appid", info.getAppId());
        params.put("channel", info.getChannel());
        params.put("packagename", info.getPackageName());
        params.put("version", info.getVersionName());
        params.put("os", "android");
        params.put("deviceid", info.getDeviceId());
        params.put("timestamp", String.valueOf(DateUtil.getServerTime()));
        params.put("nonce", info.getNonceNum());

        String uid = token.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            params.put("kradioUid", uid);
        }

        String openid = token.getOpenId();
        if (!TextUtils.isEmpty(openid)) {
            params.put("openid", openid);
        }

        String accessToken = token.getToken();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("token", accessToken);
        }
        return params;
    }

    /**
     * Like open_kaola, this entry and voice_search below reuse the base map unchanged.
     */
    @Provides
    @ApiParams
    @IntoMap
    @StringKey("kradio_subscribe")
    Map<String, String> provideKradioSubscribeParams(@BaseParams Map<String, String> params) {
        return params;
    }

    @Provides
    @ApiParams
    @IntoMap
    @StringKey("voice_search")
    Map<String, String> provideVoiceSearchParams(@BaseParams Map<String, String> params) {
        return params;
    }

    @Provides
    @BaseUrls
    Map<String, String> provideBaseUrls() {
        Map<String, String> baseUrls = new HashMap<>();
        baseUrls.put("open_kaola", "http://open.service.example");
        baseUrls.put("kradio_user", "http://third.user.example");
        baseUrls.put("kradio_subscribe",
                "http://api.subscribe.example");
        baseUrls.put("voice_search", "http://api.search.example");
        return baseUrls;
    }

    @Provides
    @PathMappings
    Map<String, String> providePathMappings() {
        // Keys are request paths under /v2/User-Path/ and values are the paths to use instead. The
        // three history keys end in "?", so an exact-match lookup must include that character.
        Map<String, String> path = new HashMap<>();
        // subscriptions
        path.put("/v2/User-Path/subscribelist", "/v2/subscribelist");
        path.put("/v2/User-Path/subscribe", "/v2/authuser/subscribe");
        path.put("/v2/User-Path/issubscribe", "/v2/authuser/issubscribe");
        path.put("/v2/User-Path/unsubscribe", "/v2/authuser/unsubscribe");
        path.put("/v2/User-Path/followradio", "/v2/authuser/followradio");

        // history
        path.put("/v2/User-Path/historylist?", "/v2/authuser/listhistory");
        path.put("/v2/User-Path/savehistory?", "/v2/authuser/savehistory");
        path.put("/v2/User-Path/clearhistory?", "/v2/authuser/clearhistory");
        return path;
    }
}
