/*
 * Builds the query parameter maps that requests carry: a Kradio map and a Kaola map from the
 * current profile and access token, a device map for initialization, and a table of base URLs
 * keyed by domain names. The three @IntoMap bindings publish the one Kaola map under the
 * open_kaola, voice_search and kradio_subscribe keys of the @ParamQualifier map. No provider here
 * has a scope annotation, so Dagger runs each one whenever its binding is requested, and values
 * such as the timestamp or token are read afresh each time.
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
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.KradioParam;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数
 */
@Module
public class CommonParamModule {

    @KradioParam
    @Provides
    public Map<String, String> provideKradioParams(@ProfileQualifier KaolaProfile kaolaProfile, @AccessTokenQualifier KaolaAccessToken accessToken) {
        // The capacity is only a sizing hint; the map holds at most twelve keys, nine fixed ones
        // plus kradioUid, openid and token when present.
        HashMap<String, String> paramsMap = new HashMap<>(14);
        paramsMap.put("appid", kaolaProfile.getAppId());
        paramsMap.put("appkey", kaolaProfile.getAppKey());
        paramsMap.put("channel", kaolaProfile.getChannel());
        paramsMap.put("packagename", kaolaProfile.getPackageName());
        paramsMap.put("version", kaolaProfile.getVersionName());
        paramsMap.put("os", "android");
        paramsMap.put("deviceid", kaolaProfile.getDeviceId());
        // The value is in milliseconds and is fixed when the map is built, not when a request is
        // sent.
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("nonce", kaolaProfile.getNonceNum());

        String userId = accessToken.getUserId();
        // A null or empty user id leaves the key out entirely rather than sending an empty value;
        // openid and token below follow the same rule.
        if (!TextUtils.isEmpty(userId)) {
            paramsMap.put("kradioUid", userId);
        }

        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            paramsMap.put("openid", openId);
        }

        String token = accessToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            paramsMap.put("token", token);
        }


        return paramsMap;
    }

    @KaolaParam
    @Provides
    public Map<String, String> provideKaolaParams(@ProfileQualifier KaolaProfile kaolaProfile, @AccessTokenQualifier KaolaAccessToken accessToken) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appid", kaolaProfile.getAppId());
        paramsMap.put("packagename", kaolaProfile.getPackageName());
        paramsMap.put("os", "android");
        paramsMap.put("deviceid", kaolaProfile.getDeviceId());

        String openId = accessToken.getOpenId();
        if(!TextUtils.isEmpty(openId)){
            paramsMap.put("openid", openId);
        }
        // The signature, keyed by the app key, covers only what is in the map at this point:
        // appid, packagename, os, deviceid and openid if present. Channel, version, the user ids
        // and token are added afterwards and so are not signed; moving a put above this line
        // changes the signature.
        paramsMap.put("sign", StringUtil.createSign(paramsMap, kaolaProfile.getAppKey()));
        paramsMap.put("channel", kaolaProfile.getChannel());
        paramsMap.put("version", kaolaProfile.getVersionName());

        String userId = accessToken.getUserId();
        if(!TextUtils.isEmpty(userId)) {
            paramsMap.put("kradioUid", userId);
            // The same user id goes out under both names.
            paramsMap.put("uid", userId);
        }

        String token = accessToken.getToken();
        if(!TextUtils.isEmpty(token)) {
            paramsMap.put("token", token);
        }

        return paramsMap;
    }

    @ProfileQualifier
    @Provides
    public KaolaProfile provideProfile(@AppScope KaolaProfileManager kaolaProfileManager) {
        return kaolaProfileManager.getProfile();
    }

    @AccessTokenQualifier
    @Provides
    public KaolaAccessToken provideKaolaAccessToken(@AppScope KaolaAccessTokenManager accessTokenManager) {
        return accessTokenManager.getAccessToken();
    }

    @KaolaInitParam
    @Provides
    public Map<String, String> provideKaoloInitParams(Application app, @ProfileQualifier KaolaProfile profile) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("version",profile.getVersionName());
        // Version is put as is, even when the profile returns null, while the device fields below
        // go through putNotNull.
        putNotNull(hashMap,"osversion", Build.VERSION.RELEASE);
        putNotNull(hashMap,"devicename", Build.MANUFACTURER);
        putNotNull(hashMap,"resolution",DeviceUtil.getScreenResolution(app));
        putNotNull(hashMap,"screensize", DeviceUtil.getScreenSize(app));
        putNotNull(hashMap,"imei", DeviceUtil.getImei(app));
        //终端类型
        hashMap.put("devicetype", "0");
        return hashMap;
    }

    /**
     * Skips the entry when either the key or the value is null or empty, so unreadable device data
     * never appears as an empty parameter.
     */
    private void putNotNull(HashMap<String,String> map,String k, String v){
        if(!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
            map.put(k,v);
        }
    }

    @StringKey("open_kaola")
    @Provides
    @ParamQualifier
    @IntoMap
    Map<String, String> provideOpenKaolaParams(@KaolaParam Map<String, String> params) {
        return params;
    }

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
