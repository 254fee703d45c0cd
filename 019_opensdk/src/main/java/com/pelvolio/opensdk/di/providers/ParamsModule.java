/*
 * Provides the parameter maps for app requests and for WeChat login, QQ login and QQ token
 * refresh. provideBaseParams makes a fresh empty map. Each other method takes such a map, fills it
 * from an account object and returns the same map, so its keys depend only on that one method. The
 * two login maps also carry a secret: the lowercased MD5 string of one credential joined to a
 * fixed suffix.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.di.qualifier.AppParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QqLoginParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QqRefreshParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.WxLoginParamsQualifier;
import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class ParamsModule {


    @Provides
    @BaseParamsQualifier
    HashMap<String, String> provideBaseParams() {
        return new HashMap<>();
    }

    @Provides
    @AppParamsQualifier
    HashMap<String, String> provideAppParams(@SdkQualifier QQMusicProfileManger accountService,
                                             @BaseParamsQualifier HashMap<String, String> params) {
        // Values come straight from the profile manager, so a null getter result is stored as a
        // null value rather than skipped.
        params.put("app_id", accountService.getAppId());
        params.put("app_key", accountService.getAppKey());
        params.put("sign", accountService.getSign());
        params.put("device_id", accountService.getDeviceId());
        params.put("client_ip", accountService.getClientIp());
        params.put("timestamp", accountService.getTimestamp());
        return params;
    }

    @Provides
    @WxLoginParamsQualifier
    HashMap<String, String> provideWxLoginParams(@SdkQualifier QQMusicAccessTokenManager userSession,
                                                 @BaseParamsQualifier HashMap<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(userSession.getMusicId()));
        params.put("music_key", userSession.getMusicKey());
        params.put("wx_openid", userSession.getOpenId());
        params.put("wx_refresh_token", userSession.getRefreshToken());
        // getMusicId is concatenated with the suffix, so the secret changes whenever the music id
        // does, and toLowerCase fixes the letter case of the result.
        params.put("secret", MD5.getMD5Str(userSession.getMusicId() + "<WX_LOGIN_SALT>").toLowerCase());
        return params;
    }

    @Provides
    @QqLoginParamsQualifier
    HashMap<String, String> provideQqLoginParams(@SdkQualifier QQMusicAccessTokenManager credentials,
                                                 @BaseParamsQualifier HashMap<String, String> params) {
        // Only this map and the refresh map set cmd. Here the secret is derived from the openid
        // alone, not from the access or refresh token.
        params.put("cmd", "2"); // 2 表示登录
        params.put("qq_access_token", credentials.getToken());
        params.put("qq_openid", credentials.getOpenId());
        params.put("qq_refresh_token", credentials.getRefreshToken());
        params.put("secret", MD5.getMD5Str(credentials.getOpenId() + "<QQ_LOGIN_SALT>").toLowerCase());
        return params;
    }

    @Provides
    @QqRefreshParamsQualifier
    HashMap<String, String> provideQqRefreshParams(@SdkQualifier QQMusicAccessTokenManager credentials,
                                                   @BaseParamsQualifier HashMap<String, String> params) {
        // Refresh sends only cmd, the access token and the openid, with no refresh token and no
        // secret.
        params.put("cmd", "3"); // 3 表示刷新 accessToken
        params.put("qq_access_token", credentials.getToken());
        params.put("qq_openid", credentials.getOpenId());
        return params;
    }
}
