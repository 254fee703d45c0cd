/*
 * Fills request parameter maps from the QQMusicProfileManger and the current QQMusicAccessToken.
 * Each map method takes the @EmptyParam map, writes its own keys into it and returns it.
 * provideEmptyParams creates that map anew for every injection, so maps for different purposes
 * never share entries.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.EmptyParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicCommonParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicQQParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicRefreshParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicWxParam;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class QQMusicParamsModule {

    /**
     * 公共参数
     */
    @Provides
    @QQMusicCommonParam
    HashMap<String, String> provideCommonParams(@AppScope QQMusicProfileManger commonParams,
                                                @EmptyParam HashMap<String, String> params) {
        // Values come from the profile manager as they are when the map is provided, sign and
        // timestamp included. A reused map keeps the old values.
        params.put("app_id", commonParams.getAppId());
        params.put("app_key", commonParams.getAppKey());
        params.put("sign", commonParams.getSign());
        params.put("device_id", commonParams.getDeviceId());
        params.put("client_ip", commonParams.getClientIp());
        params.put("timestamp", commonParams.getTimestamp());
        return params;
    }

    /**
     * 微信登录参数
     */
    @Provides
    @QQMusicWxParam
    HashMap<String, String> provideQQMusicWxParams(QQMusicAccessToken tokenStore,
                                                          @EmptyParam HashMap<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(tokenStore.getMusicId()));
        params.put("music_key", tokenStore.getMusicKey());
        params.put("wx_openid", tokenStore.getOpenId());
        params.put("wx_refresh_token", tokenStore.getRefreshToken());
        // secret is the MD5 of the music id as text followed by a fixed suffix. It is lowercased
        // so its case does not depend on what MD5.getMD5Str returns.
        params.put("secret", MD5.getMD5Str(tokenStore.getMusicId() + "pc_music_wxlogin").toLowerCase());
        return params;
    }

    /**
     * QQ登录参数
     */
    @Provides
    @QQMusicQQParam
    HashMap<String, String> provideQQMusicQQParams(QQMusicAccessToken tokenStore,
                                                          @EmptyParam HashMap<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", tokenStore.getToken());
        params.put("qq_openid", tokenStore.getOpenId());
        params.put("qq_refresh_token", tokenStore.getRefreshToken());
        // Uses the same scheme as the other secret but starts from the open id. A null open id
        // becomes the text "null" in the hashed string.
        params.put("secret", MD5.getMD5Str(tokenStore.getOpenId() + "music_opi_qqconnet_login").toLowerCase());
        return params;
    }

    /**
     * 空参
     */
    @Provides
    @EmptyParam
    HashMap<String, String> provideEmptyParams() {
        // Returns a new map on each call. This keeps the methods above from writing into one
        // shared instance.
        return new HashMap<>();
    }

    /**
     *Token刷新参数
     */
    @Provides
    @QQMusicRefreshParam
    HashMap<String, String> provideQQMusicRefreshParams(QQMusicAccessToken tokenStore,
                                                               @EmptyParam HashMap<String, String> params) {
        // Unlike the QQ login map, the refresh map carries only cmd, the access token and the open
        // id, with no refresh token or secret.
        params.put("cmd", "3");
        params.put("qq_access_token", tokenStore.getToken());
        params.put("qq_openid", tokenStore.getOpenId());
        return params;
    }

    /**
     *QQ音乐token
     */
    @Provides
    QQMusicAccessToken provideQQMusicAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        // Unqualified binding that QQMusicAccessToken_Factory calls on each get(), so the maps
        // read the token the manager holds at that time.
        return accessTokenManager.getQQMusicToken();
    }
}
