/*
 * Provides the access token, the profile and three parameter maps built from them: common query
 * parameters, signed parameters and header parameters. The token and profile methods only read
 * from their managers, and the map methods copy values out of those two objects. A change in the
 * profile or token therefore shows up only in maps built afterwards. Optional fields are left out
 * when empty rather than sent blank.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.HeaderParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.qualifier.SignedParamsQualifier;
import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

/**
 * DI 体系的公共参数 Module
 */
@Module
public class SdkParamsModule {

    @Provides
    @AccessTokenQualifier
    KaolaAccessToken provideAccessToken(@SdkQualifier KaolaAccessTokenManager accessTokenManager) {
        return accessTokenManager.getAccessToken();
    }

    @Provides
    @ProfileQualifier
    KaolaProfile provideProfile(@SdkQualifier KaolaProfileManager profileManager) {
        return profileManager.getProfile();
    }

    @Provides
    @CommonParamsQualifier
    Map<String, String> provideCommonParams(@ProfileQualifier KaolaProfile profile,
                                            @AccessTokenQualifier KaolaAccessToken accessToken) {
        // The map holds nine fixed keys plus up to three optional ones, twelve in all. A capacity
        // of 14 rounds up to a 16-slot table with a resize threshold of 12, so all twelve fit
        // without a resize.
        HashMap<String, String> params = new HashMap<>(14);
        params.put("appid", profile.getAppId());
        params.put("appkey", profile.getAppKey());
        params.put("channel", profile.getChannel());
        params.put("packagename", profile.getPackageName());
        params.put("version", profile.getVersionName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("nonce", profile.getNonceNum());
        // An empty or null user id, openid or token leaves its key out, so a token holding none of
        // them yields only the nine fixed keys.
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

    @Provides
    @SignedParamsQualifier
    Map<String, String> provideSignedParams(@ProfileQualifier KaolaProfile profile,
                                            @AccessTokenQualifier KaolaAccessToken accessToken) {

        HashMap<String, String> params = new HashMap<>();

        params.put("appid", profile.getAppId());
        params.put("packagename", profile.getPackageName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());

        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }

        // createSign receives the map as it stands here, so only appid, packagename, os, deviceid
        // and a present openid can feed the sign. Channel, version, the user keys and token are
        // put afterwards, and moving any of them above this line would change what createSign
        // sees.
        params.put("sign", StringUtil.createSign(params, profile.getAppKey()));
        params.put("channel", profile.getChannel());
        params.put("version", profile.getVersionName());

        String userId = accessToken.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // The user id goes under both kradioUid and uid here, while provideCommonParams writes
            // only kradioUid.
            params.put("kradioUid", userId);
            params.put("uid", userId);
        }

        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        return params;
    }

    @Provides
    @HeaderParamsQualifier
    Map<String, String> provideHeaderParams(Application context, @ProfileQualifier KaolaProfile profile) {

        // version is put even when the profile returns null or empty, unlike the device fields
        // below, which go through putIfNotEmpty. devicetype is always the constant 0.
        HashMap<String, String> params = new HashMap<>();
        params.put("version", profile.getVersionName());
        putIfNotEmpty(params, "osversion", Build.VERSION.RELEASE);
        putIfNotEmpty(params, "devicename", Build.MANUFACTURER);
        putIfNotEmpty(params, "resolution", DeviceUtil.getScreenResolution(context));
        putIfNotEmpty(params, "screensize", DeviceUtil.getScreenSize(context));
        putIfNotEmpty(params, "imei", DeviceUtil.getImei(context));
        params.put("devicetype", "0");

        return params;
    }

    /**
     * Skips the put when either the key or the value is null or empty, so the header map never
     * holds an empty device value.
     */
    private void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
