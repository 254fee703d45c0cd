/*
 * Declares how request-parameter maps and the QQ music access token are supplied for injection.
 * provideEmptyParams yields a fresh HashMap under @Params. Each other map provider takes such a
 * map, writes its own keys into it and returns the same object: base profile fields plus optional
 * login fields, QQ login fields, QQ refresh fields, or the @RuntimeQualifier set. The token comes
 * from AccessTokenManager.getQQMusicToken and feeds every login-related provider.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.BaseParams;
import com.pelvolio.opensdk.di.qualifier.Params;
import com.pelvolio.opensdk.di.qualifier.QQMusicToken;
import com.pelvolio.opensdk.di.qualifier.QqLoginParams;
import com.pelvolio.opensdk.di.qualifier.QqRefreshParams;
import com.pelvolio.opensdk.di.qualifier.RuntimeQualifier;
import com.pelvolio.opensdk.di.scope.ComponentScope;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public abstract class ParamsModule {

    @Provides
    @BaseParams
    static Map<String, String> provideBaseParams(@ComponentScope QQMusicProfileManger profile,
                                                 @Params Map<String, String> params,
                                                 @QQMusicToken QQMusicAccessToken accessToken) {
        params.put("app_id", profile.getAppId());
        params.put("app_key", profile.getAppKey());
        params.put("sign", profile.getSign());

        params.put("device_id", profile.getDeviceId());
        params.put("client_ip", profile.getClientIp());


        params.put("timestamp", profile.getTimestamp());

        //授权登录
        if (accessToken != null && accessToken.isValid() &&
                accessToken.getLoginType() != -1) {

            // Reached only when the token is non-null, valid and has a login type other than -1;
            // login_type is then the fixed 5, and user_login_type carries the token's own type.
            params.put("login_type", String.valueOf(5));
            int type = accessToken.getLoginType();
            params.put("user_login_type", String.valueOf(type));
            // Type 2 adds open_id from getUnionId, open_app_id from getOpenId, and access_token.
            // Type 3 adds music_id and music_key. Any other type, e.g. 1, adds nothing beyond the
            // two login-type keys.
            if (2 == type) {
                params.put("open_id", accessToken.getUnionId());
                params.put("open_app_id", accessToken.getOpenId());
                params.put("access_token", accessToken.getToken());
            } else if (3 == type) {
                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());
            }

        }
        return params;
    }

    @Provides
    @QQMusicToken
    static QQMusicAccessToken provideAccessToken(@ComponentScope AccessTokenManager accessTokenManager) {
        return accessTokenManager.getQQMusicToken();
    }

    @Provides
    @QqLoginParams
    static Map<String, String> provideQqLoginParams(@QQMusicToken QQMusicAccessToken accessToken,
                                                    @Params Map<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        params.put("qq_refresh_token", accessToken.getRefreshToken());
        // The hash input is the open id followed by a fixed suffix; the MD5 string is lowercased
        // before it is stored.
        params.put("secret", MD5.getMD5Str(accessToken.getOpenId() + "music_opi_qqconnet_login").toLowerCase());

        return params;
    }

    @Provides
    @QqRefreshParams
    static Map<String, String> provideQqRefreshParams(@QQMusicToken QQMusicAccessToken accessToken,
                                                      @Params Map<String, String> params) {
        params.put("cmd", "3");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());

        return params;
    }

    @Provides
    @RuntimeQualifier
    static Map<String, String> provideWxLoginParams(@QQMusicToken QQMusicAccessToken accessToken,
                                                    @Params Map<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
        params.put("wx_openid", accessToken.getOpenId());
        params.put("wx_refresh_token", accessToken.getRefreshToken());
        // Here the hash input starts with the music id rather than the open id: a music id of 123
        // yields the text 123 followed by a fixed suffix, which is then hashed and lowercased.
        params.put("secret", MD5.getMD5Str(accessToken.getMusicId() + "pc_music_wxlogin").toLowerCase());

        return params;
    }

    @Provides
    @Params
    static Map<String, String> provideEmptyParams() {
        // Each call creates a new map, so providers that each get their own call here never share
        // entries.
        return new HashMap<>();
    }
}
