/*
 * Builds the parameter maps for the token login, refresh, music login and profile calls.
 * provideBaseParams supplies an empty map. Each add method writes its own fields into the map it
 * receives and returns that same object, so the chosen qualifier decides which keys a request
 * carries.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.BaseParamsKey;
import com.pelvolio.opensdk.di.qualifier.MusicLoginParamsKey;
import com.pelvolio.opensdk.di.qualifier.ProfileParamsKey;
import com.pelvolio.opensdk.di.qualifier.QqLoginParamsKey;
import com.pelvolio.opensdk.di.qualifier.QqRefreshParamsKey;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class ParamsModule {


    @Provides
    @BaseParamsKey
    HashMap<String, String> provideBaseParams() {
        return new HashMap<>();
    }


    @Provides
    QQMusicAccessToken provideQqMusicAccessToken(@ApiScope AccessTokenManager manager) {
        return manager.getQQMusicToken();
    }


    @Provides
    @QqRefreshParamsKey
    HashMap<String, String> addQqRefreshParams(QQMusicAccessToken accessToken, @BaseParamsKey HashMap<String, String> params) {
        // cmd "3" marks this refresh set, apart from the "2" that addQqLoginParams writes.
        params.put("cmd", "3");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        return params;
    }


    @Provides
    @QqLoginParamsKey
    HashMap<String, String> addQqLoginParams(QQMusicAccessToken accessToken, @BaseParamsKey HashMap<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        params.put("qq_refresh_token", accessToken.getRefreshToken());
        // The secret is the lowercase MD5 hex of the open id followed by a fixed suffix. A change
        // to either part, or to the letter case, changes the value.
        String secretStr = MD5.getMD5Str(accessToken.getOpenId() + "<QQ_LOGIN_SALT>").toLowerCase();
        params.put("secret", secretStr);
        return params;
    }


    @Provides
    @MusicLoginParamsKey
    HashMap<String, String> addMusicLoginParams(QQMusicAccessToken accessToken, @BaseParamsKey HashMap<String, String> params) {
        // wx_openid and wx_refresh_token come from the same token getters that addQqLoginParams
        // writes as qq_openid and qq_refresh_token.
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
        params.put("wx_openid", accessToken.getOpenId());
        params.put("wx_refresh_token", accessToken.getRefreshToken());
        // The empty-string concatenation turns the music id into the same text that String.valueOf
        // produced for music_id. That text, followed by a fixed suffix, is then hashed.
        String secretStr = (accessToken.getMusicId() + "") + "<WX_LOGIN_SALT>";
        secretStr = MD5.getMD5Str(secretStr).toLowerCase();
        params.put("secret", secretStr);
        return params;
    }


    @Provides
    @ProfileParamsKey
    HashMap<String, String> addProfileParams(@ApiScope QQMusicProfileManger profile, @BaseParamsKey HashMap<String, String> params) {
        // All six values are copied from the profile manager with no empty check, so a null getter
        // result is stored as a null value.
        params.put("app_id", profile.getAppId());
        params.put("app_key", profile.getAppKey());
        params.put("sign", profile.getSign());
        params.put("device_id", profile.getDeviceId());
        params.put("client_ip", profile.getClientIp());
        params.put("timestamp", profile.getTimestamp());
        return params;
    }
}
