/*
 * Assembles the common Kaola request parameters from the app profile, the current Kaola access
 * token and device data. provideAppProfile and provideKaolaAccessToken take the profile and token
 * from their manager objects, and the three map methods read them under their qualifiers. Optional
 * fields are added only when non-empty, so the set of keys changes with the token and the device.
 */
package com.pelvolio.opensdk.di.network;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AppProfileKey;
import com.pelvolio.opensdk.di.qualifier.DeviceParamsKey;
import com.pelvolio.opensdk.di.qualifier.KaolaParamsKey;
import com.pelvolio.opensdk.di.qualifier.SignedParamsKey;
import com.pelvolio.opensdk.di.qualifier.TokenBinding;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public class KaolaParamsModule {


    @Provides
    @KaolaParamsKey
    Map<String, String> provideKaolaParams(@AppProfileKey KaolaProfile profile, @TokenBinding KaolaAccessToken accessToken) {
        // Capacity 14 is only a sizing hint: the map holds at most twelve entries, nine fixed plus
        // up to three from the token.
        Map<String, String> map = new HashMap<>(14);
        map.put("appid", profile.getAppId());
        map.put("appkey", profile.getAppKey());
        map.put("channel", profile.getChannel());
        map.put("packagename", profile.getPackageName());
        map.put("version", profile.getVersionName());
        map.put("os", "android");
        map.put("deviceid", profile.getDeviceId());
        // Milliseconds since the epoch, read on each call, so two maps built at different moments
        // differ here.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("nonce", profile.getNonceNum());
        String user_id = accessToken.getUserId();
        // TextUtils.isEmpty treats null and "" alike, so a token without a user id leaves
        // kradioUid out rather than sending an empty value.
        if (!TextUtils.isEmpty(user_id)) {
            map.put("kradioUid", user_id);
        }
        String open_id = accessToken.getOpenId();
        if (!TextUtils.isEmpty(open_id)) {
            map.put("openid", open_id);
        }
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        return map;
    }


    @Provides
    @SignedParamsKey
    Map<String, String> provideSignedParams(@AppProfileKey KaolaProfile accountManager, @TokenBinding KaolaAccessToken accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", accountManager.getAppId());
        params.put("packagename", accountManager.getPackageName());
        params.put("os", "android");
        params.put("deviceid", accountManager.getDeviceId());
        String open_id = accessToken.getOpenId();
        if (!TextUtils.isEmpty(open_id)) {
            params.put("openid", open_id);
        }
        // The sign covers only the keys present at this point: appid, packagename, os, deviceid
        // and, when set, openid. channel, version, kradioUid, uid and token are added afterwards
        // and are not in the signed set, so moving a put across this line changes the sign.
        params.put("sign", StringUtil.createSign(params, accountManager.getAppKey()));
        params.put("channel", accountManager.getChannel());
        params.put("version", accountManager.getVersionName());
        String user_id = accessToken.getUserId();
        if (!TextUtils.isEmpty(user_id)) {
            params.put("kradioUid", user_id);
            // uid repeats kradioUid here, while provideKaolaParams sets only kradioUid.
            params.put("uid", user_id);
        }
        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }


    @Provides
    @AppProfileKey
    KaolaProfile provideAppProfile(@ApiScope KaolaProfileManager appProfile) {
        return appProfile.getProfile();
    }


    @Provides
    @TokenBinding
    KaolaAccessToken provideKaolaAccessToken(@ApiScope AccessTokenManager manager){
        return manager.getKaolaToken();
    }


    @Provides
    @DeviceParamsKey
    Map<String, String> provideDeviceParams(Application application, @AppProfileKey KaolaProfile accountManager) {
        HashMap<String, String> deviceParamsMap = new HashMap<>();
        deviceParamsMap.put("version", accountManager.getVersionName());
        // putIfPresent drops empty platform and DeviceUtil values. The map therefore always has
        // version and devicetype, while the other five keys are optional.
        putIfPresent(deviceParamsMap, "osversion", Build.VERSION.RELEASE);
        putIfPresent(deviceParamsMap, "devicename", Build.MANUFACTURER);
        putIfPresent(deviceParamsMap, "resolution", DeviceUtil.getScreenResolution(application));
        putIfPresent(deviceParamsMap, "screensize", DeviceUtil.getScreenSize(application));
        putIfPresent(deviceParamsMap, "imei", DeviceUtil.getImei(application));
        deviceParamsMap.put("devicetype", "0");
        return deviceParamsMap;
    }


    /**
     * Skips the put when the key or the value is null or empty, so this helper never stores an
     * empty value.
     */
    private void putIfPresent(HashMap<String, String> params, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }
}
