/*
 * Dagger module that builds the parameter maps for the account calls tied to the
 * QQMusicAccessToken: a shared login set, a refresh set, and two sets marked by a cmd value. Each
 * provider takes an empty map from provideEmptyParams, fills it from the profile manager or the
 * token, and returns that same map. provideEmptyParams has no scope annotation, so each provider
 * gets a new HashMap. The token itself comes from AccessTokenManager through provideQqMusicToken.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParams;
import com.pelvolio.opensdk.di.qualifier.ParamsMapQualifier;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParams;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParams;
import com.pelvolio.opensdk.di.qualifier.RefreshParamsQualifier;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public abstract class AuthParamsModule {

    /**
     * The six app fields from the profile manager are always written; user fields follow only when
     * the token check below passes.
     */
    @Provides
    @CommonParams
    static HashMap<String, String> provideLoginParams(@AccessToken QQMusicProfileManger profileManager,
                                                      @ParamsMapQualifier HashMap<String, String> params,
                                                      @AccessTokenQualifier QQMusicAccessToken accessToken) {
        //公共参数
        params.put("app_id", profileManager.getAppId());
        params.put("app_key", profileManager.getAppKey());
        params.put("sign", profileManager.getSign());
        params.put("device_id", profileManager.getDeviceId());
        params.put("client_ip", profileManager.getClientIp());
        params.put("timestamp", profileManager.getTimestamp());

        //公共参数添加qq音乐用户token等信息
        if (accessToken != null && accessToken.isValid() && accessToken.getLoginType() != -1) {
            params.put("login_type", String.valueOf(5));
            int loginType = accessToken.getLoginType();
            params.put("user_login_type", String.valueOf(loginType));
            // Type 2 sends the union id as open_id, the open id as open_app_id and the token; type
            // 3 sends the music id and key; any other type stops after user_login_type. Example:
            // type 3 with music id 1001 gives music_id "1001".
            if (2 == loginType) {
                params.put("open_id", accessToken.getUnionId());
                params.put("open_app_id", accessToken.getOpenId());
                params.put("access_token", accessToken.getToken());
            } else if (3 == loginType) {
                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());
            }
        }
        return params;
    }

    @Provides
    @RefreshParamsQualifier
    static HashMap<String, String> provideRefreshParams(@AccessTokenQualifier QQMusicAccessToken qqMusicAccessToken,
                                                        @ParamsMapQualifier HashMap<String, String> params) {
        // refresh_key is always "1"; the other values are copied straight from the token.
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(qqMusicAccessToken.getMusicId()));
        params.put("music_key", qqMusicAccessToken.getMusicKey());
        params.put("wx_openid", qqMusicAccessToken.getOpenId());
        params.put("wx_refresh_token", qqMusicAccessToken.getRefreshToken());
        // secret is the lowercased MD5 string of the music id's text followed by a fixed suffix.
        // Example: music id 1001 hashes "1001" with the suffix appended, so changing either the id
        // or the suffix changes the secret.
        String secret = MD5.getMD5Str(qqMusicAccessToken.getMusicId() + "WX_LOGIN_SALT_PLACEHOLDER").toLowerCase();
        params.put("secret", secret);

        return params;
    }

    @Provides
    @QQRefreshParams
    static HashMap<String, String> provideQqLoginParams(@AccessTokenQualifier QQMusicAccessToken qqMusicAccessToken,
                                                        @ParamsMapQualifier HashMap<String, String> params) {

        params.put("cmd", "2");
        params.put("qq_access_token", qqMusicAccessToken.getToken());
        params.put("qq_openid", qqMusicAccessToken.getOpenId());
        params.put("qq_refresh_token", qqMusicAccessToken.getRefreshToken());
        // Same scheme as the refresh secret, but keyed on the open id instead of the music id and
        // with a different fixed suffix.
        String secret = MD5.getMD5Str(qqMusicAccessToken.getOpenId() + "QQ_LOGIN_SALT_PLACEHOLDER").toLowerCase();
        params.put("secret", secret);

        return params;
    }

    @Provides
    @QQUserInfoParams
    static HashMap<String, String> provideQqBindParams(@AccessTokenQualifier QQMusicAccessToken qqMusicAccessToken,
                                                       @ParamsMapQualifier HashMap<String, String> params) {

        // This set holds only cmd and the two token values, with no secret.
        params.put("cmd", "3");
        params.put("qq_access_token", qqMusicAccessToken.getToken());
        params.put("qq_openid", qqMusicAccessToken.getOpenId());

        return params;
    }

    @Provides
    @ParamsMapQualifier
    static HashMap<String, String> provideEmptyParams() {
        return new HashMap<>();
    }

    /**
     * No scope is declared, so the token is read from the manager at injection time rather than
     * cached by this module.
     */
    @Provides
    @AccessTokenQualifier
    static QQMusicAccessToken provideQqMusicToken(@AccessToken AccessTokenManager tokenManager) {
        return tokenManager.getQQMusicToken();
    }
}
