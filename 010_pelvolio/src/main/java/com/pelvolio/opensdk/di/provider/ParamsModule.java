/*
 * Supplies Dagger with string-keyed request parameter maps for app signing, a WeChat login
 * refresh, QQ login and QQ binding. Each qualified provider receives an empty map from the base
 * provider, fills it from an SDK-scoped account manager and returns it. The base provider is
 * unscoped, so Dagger calls it per injection and the qualified maps share no entries.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.di.qualifier.AppParams;
import com.pelvolio.opensdk.di.qualifier.BaseParams;
import com.pelvolio.opensdk.di.qualifier.QqBindParams;
import com.pelvolio.opensdk.di.qualifier.QqLoginParams;
import com.pelvolio.opensdk.di.qualifier.WxLoginParams;
import com.pelvolio.opensdk.di.scope.SdkScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public final class ParamsModule {
    @Provides
    @AppParams
    static HashMap<String, String> provideAppParams(@SdkScope QQMusicProfileManger signer, @BaseParams HashMap<String, String> params) {
        // Values are read once, when Dagger builds the map; client_ip comes from DeviceUtil and
        // the rest from the profile manager.
        params.put("app_id", signer.getAppId());
        params.put("app_key", signer.getAppKey());
        params.put("sign", signer.getSign());
        params.put("device_id", signer.getDeviceId());
        params.put("client_ip", DeviceUtil.getClientIP());
        params.put("timestamp", signer.getTimestamp());
        return params;
    }

    @Provides
    @WxLoginParams
    static HashMap<String, String> provideWxParams(@SdkScope QQMusicAccessTokenManager loginManager, @BaseParams HashMap<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(loginManager.getMusicId()));
        params.put("music_key", loginManager.getMusicKey());
        params.put("wx_openid", loginManager.getOpenId());
        params.put("wx_refresh_token", loginManager.getRefreshToken());
        // secret is the lowercased MD5 string of the music id followed by a fixed suffix, so it
        // stays the same whatever case getMD5Str returns.
        params.put("secret", MD5.getMD5Str(loginManager.getMusicId() + "<wx-login-salt>").toLowerCase());
        return params;
    }

    @Provides
    @QqLoginParams
    static HashMap<String, String> provideQqLoginParams(@SdkScope QQMusicAccessTokenManager loginManager, @BaseParams HashMap<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", loginManager.getToken());
        params.put("qq_openid", loginManager.getOpenId());
        params.put("qq_refresh_token", loginManager.getRefreshToken());
        // Same scheme as the WeChat secret, but keyed on the QQ open id with its own suffix.
        params.put("secret", MD5.getMD5Str(loginManager.getOpenId() + "<qq-login-salt>").toLowerCase());
        return params;
    }

    @Provides
    @QqBindParams
    static HashMap<String, String> provideQqBindParams(@SdkScope QQMusicAccessTokenManager loginManager, @BaseParams HashMap<String, String> params) {
        // cmd 3 marks binding, against 2 for login; binding sends no refresh token or secret.
        params.put("cmd", "3");
        params.put("qq_access_token", loginManager.getToken());
        params.put("qq_openid", loginManager.getOpenId());
        return params;
    }

    @Provides
    @BaseParams
    static HashMap<String, String> provideBaseParams() {
        // Each call yields a new map that the receiving provider then mutates.
        return new HashMap<>();
    }
}
