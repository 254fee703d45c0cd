/*
 * Supplies request parameter maps and device headers built from the current KaolaProfile and
 * KaolaAccessToken, which are read from their managers at provision time. None of the provider
 * methods is scoped, so each injection rebuilds its map and picks up changed account or token
 * values. The KradioParams map carries a fresh millisecond timestamp and nonce. The KaolaParams
 * map adds a sign computed over only a subset of its fields. Device headers combine the profile
 * version with Build fields and DeviceUtil lookups, dropping empty values.
 */
package com.pelvolio.opensdk.di.provider;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenKey;
import com.pelvolio.opensdk.di.qualifier.AccountInfoKey;
import com.pelvolio.opensdk.di.qualifier.DeviceHeadersKey;
import com.pelvolio.opensdk.di.qualifier.KaolaParams;
import com.pelvolio.opensdk.di.qualifier.KradioParams;
import com.pelvolio.opensdk.di.scope.SdkScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供请求参数的模块
 */
@Module
public final class RequestParamsModule {

    /**
     * The profile is read at each provision, so later injections see a profile the manager has
     * replaced.
     */
    @Provides
    @AccountInfoKey
    static KaolaProfile provideAccountInfo(@SdkScope KaolaProfileManager manager) {
        return manager.getProfile();
    }

    @Provides
    @AccessTokenKey
    static KaolaAccessToken provideAccessToken(@SdkScope KaolaAccessTokenManager manager) {
        return manager.getAccessToken();
    }

    @Provides
    @KradioParams
    static Map<String, String> createTimestampedParams(
            @AccountInfoKey KaolaProfile account, @AccessTokenKey KaolaAccessToken token) {
        // At most 12 entries are put: 9 fixed and 3 optional. Capacity 14 rounds up to a 16-slot
        // table with a threshold of 12, so the map never resizes.
        Map<String, String> params = new HashMap<>(14);
        params.put("appid", account.getAppId());
        params.put("appkey", account.getAppKey());
        params.put("channel", account.getChannel());
        params.put("packagename", account.getPackageName());
        params.put("version", account.getVersionName());
        params.put("os", "android");
        params.put("deviceid", account.getDeviceId());
        // Taken when the map is provided, so two injections in the same request can differ.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("nonce", account.getNonceNum());
        String userId = token.getUserId();
        // TextUtils.isEmpty treats null and "" alike, so a missing user id omits the key instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(userId)) {
            params.put("kradioUid", userId);
        }
        String openId = token.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        String accessToken = token.getToken();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("token", accessToken);
        }
        return params;
    }

    @Provides
    @KaolaParams
    static Map<String, String> createSignedParams(
            @AccountInfoKey KaolaProfile account, @AccessTokenKey KaolaAccessToken token) {

        // The sign is computed from the entries present at that point. With no openid, that means
        // appid, packagename, os and deviceid, keyed with the app key.
        Map<String, String> params = new HashMap<>();
        params.put("appid", account.getAppId());
        params.put("packagename", account.getPackageName());
        params.put("os", "android");
        params.put("deviceid", account.getDeviceId());
        String openId = token.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        // 签名只包含此前放入的参数
        params.put("sign", StringUtil.createSign(params, account.getAppKey()));
        // Channel, version, the user ids and the token are sent but stay outside the signed input.
        // Moving any put above the sign line changes what the signature covers.
        params.put("channel", account.getChannel());
        params.put("version", account.getVersionName());
        String userId = token.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("kradioUid", userId);
            // The same user id goes out under both kradioUid and uid.
            params.put("uid", userId);
        }
        String accessToken = token.getToken();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("token", accessToken);
        }
        return params;
    }

    /**
     * A null or empty key or value is skipped, so the header map never carries blank entries.
     */
    private static void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    @Provides
    @DeviceHeadersKey
    static Map<String, String> provideDeviceHeaders(Application application, @AccountInfoKey KaolaProfile account) {
        HashMap<String, String> result = new HashMap<>();
        // Unlike the fields below, version is put even when it is null or empty.
        result.put("version", account.getVersionName());
        putIfNotEmpty(result, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(result, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(result, "resolution", DeviceUtil.getScreenResolution(application));
        putIfNotEmpty(result, "screensize", DeviceUtil.getScreenSize(application));
        putIfNotEmpty(result, "imei", DeviceUtil.getImei(application));
        result.put("devicetype", "0");
        return result;
    }
}
