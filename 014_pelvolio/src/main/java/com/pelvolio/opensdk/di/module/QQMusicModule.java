/*
 * Dagger module that builds the request parameter maps for the QQ Music service. Each map provider
 * takes a fresh HashMap via @QQMusicNewParam, fills it with put and returns it, reading the token
 * from AccessTokenManager via @AccessTokenQualifier. The common map carries app, device and login
 * fields; the WeChat refresh, QQ refresh and QQ user info maps carry only their own token fields.
 */
package com.pelvolio.opensdk.di.module;

import android.util.Log;

import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.QQMusicNewParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicParam;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParam;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParam;
import com.pelvolio.opensdk.di.qualifier.WeChatRefreshParam;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

/**
 * qq音乐 Module
 *
 */
@Module
public abstract class QQMusicModule {

    /**
     * Profile fields are always written; login fields only for a logged-in token whose type is not
     * -1.
     */
    @Provides
    @QQMusicParam
    static Map<String, String> provideQQMusicCommonParam(@AppScope QQMusicProfileManger profileManger,
                                                         @QQMusicNewParam Map<String, String> params,
                                                         @AccessTokenQualifier QQMusicAccessToken accessToken) {
        params.put("app_id", profileManger.getAppId());
        params.put("app_key", profileManger.getAppKey());
        params.put("sign", profileManger.getSign());
        params.put("device_id", profileManger.getDeviceId());
        params.put("client_ip", profileManger.getClientIp());
        params.put("timestamp", profileManger.getTimestamp());
        if (accessToken != null && accessToken.isLogin() && accessToken.getLoginType() != -1) {
            // login_type is always 5 here; the real kind goes in user_login_type, so loginType 3
            // gives login_type 5 and user_login_type 3.
            params.put("login_type", String.valueOf(5));
            int loginType = accessToken.getLoginType();
            params.put("user_login_type", String.valueOf(loginType));
            // 2: 微信登录, 3: 用 music_id/music_key 登录
            if (2 == loginType) {
                params.put("open_id", accessToken.getUnionId());
                params.put("open_app_id", accessToken.getOpenId());
                params.put("access_token", accessToken.getToken());
            } else if (3 == loginType) {
                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());
            }
        }
        // Logs key names only, not values.
        Log.e("QQMusicModule", "provideQQMusicCommonParam: " + params.keySet());
        return params;
    }

    /**
     * Holds no app or device fields and reads the token without a null check.
     */
    @Provides
    @WeChatRefreshParam
    static Map<String, String> provideWxRefreshParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                      @QQMusicNewParam Map<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
        params.put("wx_openid", accessToken.getOpenId());
        params.put("wx_refresh_token", accessToken.getRefreshToken());
        // Lowercase MD5 hex of the music id's string form followed by a fixed suffix.
        params.put("secret",
                   MD5.getMD5Str(accessToken.getMusicId() + "pc_music_wxlogin").toLowerCase());
        return params;
    }

    /**
     * Sets cmd to 2 and derives its secret from the open id rather than the music id.
     */
    @Provides
    @QQRefreshParam
    static Map<String, String> provideQQRefreshParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                      @QQMusicNewParam Map<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        params.put("qq_refresh_token", accessToken.getRefreshToken());
        params.put("secret",
                   MD5.getMD5Str(accessToken.getOpenId() + "music_opi_qqconnet_login").toLowerCase());
        return params;
    }

    /**
     * cmd 3 with only the QQ token and open id; no refresh token or secret.
     */
    @Provides
    @QQUserInfoParam
    static Map<String, String> provideQQUserInfoParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                       @QQMusicNewParam Map<String, String> params) {
        params.put("cmd", "3");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        return params;
    }

    /**
     * Unscoped, so each injection gets a new empty map; the providers mutate what they receive, so
     * a shared map would mix keys between requests.
     */
    @Provides
    @QQMusicNewParam
    static Map<String, String> provideNewHashMap() {
        return new HashMap<String, String>();
    }

    /**
     * Asked again on each injection, so later maps see the current token.
     */
    @Provides
    @AccessTokenQualifier
    static QQMusicAccessToken provideQQMusicAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        return accessTokenManager.getQQMusicAccessToken();
    }

}
