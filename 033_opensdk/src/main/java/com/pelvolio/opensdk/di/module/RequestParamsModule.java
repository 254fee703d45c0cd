/*
 * Assembles request parameter maps for Dagger from the profile manager and the QQMusicAccessToken
 * read through AccessTokenManager. Each builder starts from the empty HashMap that newParamMap
 * provides and fills it. The common map is built for every call, and separate maps serve the Wx
 * login, QQ login and QQ open-id requests.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.CommonParams;
import com.pelvolio.opensdk.di.qualifier.EmptyParams;
import com.pelvolio.opensdk.di.qualifier.QqLoginParams;
import com.pelvolio.opensdk.di.qualifier.QqOpenIdParams;
import com.pelvolio.opensdk.di.qualifier.TokenQualifier;
import com.pelvolio.opensdk.di.qualifier.WxLoginParams;
import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数构造器
 */
@Module
public abstract class RequestParamsModule {

    /**
     * App identity fields always go in, and login fields are added only for a non-null, valid
     * token.
     */
    @Provides
    @CommonParams
    static Map<String, String> buildCommonParams(@SdkQualifier QQMusicProfileManger requestParams,
                                                 @EmptyParams Map<String, String> map,
                                                 @TokenQualifier QQMusicAccessToken accessToken) {
        // Writes into the injected map; newParamMap returns a new HashMap on each call, so the
        // builders do not see each other's keys.
        map.put("app_id", requestParams.getAppId());
        map.put("app_key", requestParams.getAppKey());
        map.put("sign", requestParams.getSign());
        map.put("device_id", requestParams.getDeviceId());
        map.put("client_ip", requestParams.getClientIp());
        map.put("timestamp", requestParams.getTimestamp());
        if (accessToken != null && accessToken.isValid()
                && accessToken.getLoginType() != -1/*已登录的用户才传*/) {
            // 登录态的几个参数
            map.put("login_type", String.valueOf(5));
            // login_type is always "5" here, while user_login_type carries the token's own type.
            // Type 3 sends music_id and music_key, type 2 sends open_id (taken from the union id),
            // open_app_id and access_token, and any other type sends neither set.
            int loginType = accessToken.getLoginType();
            map.put("user_login_type", String.valueOf(loginType));
            if (2 == loginType) {
                map.put("open_id", accessToken.getUnionId());
                map.put("open_app_id", accessToken.getOpenId());
                map.put("access_token", accessToken.getToken());
            } else if (3 == loginType) {
                map.put("music_id", String.valueOf(accessToken.getMusicId()));
                map.put("music_key", accessToken.getMusicKey());
            }
        }
        return map;
    }

    @Provides
    @WxLoginParams
    static Map<String, String> buildWxLoginParams(@TokenQualifier QQMusicAccessToken accessToken,
                                                  @EmptyParams Map<String, String> map) {
        map.put("refresh_key", "1");
        map.put("music_id", String.valueOf(accessToken.getMusicId()));
        map.put("music_key", accessToken.getMusicKey());
        map.put("wx_openid", accessToken.getOpenId()); // openid
        map.put("wx_refresh_token", accessToken.getRefreshToken());
        // Lowercased, so the hash is sent in lowercase whatever case MD5.getMD5Str returns.
        map.put("secret", MD5.getMD5Str(accessToken.getMusicId() + "WX_LOGIN_SECRET_PLACEHOLDER").toLowerCase()); // 验证密钥，拼装规则是 md5（musicid+固定秘钥）
        return map;
    }

    @Provides
    @QqLoginParams
    static Map<String, String> buildQqLoginParams(@TokenQualifier QQMusicAccessToken accessToken,
                                                  @EmptyParams Map<String, String> map) {
        // The QQ login map sends cmd "2" plus the refresh token and secret, whereas the open-id
        // map below sends cmd "3" with only the token and openid.
        map.put("cmd", "2");
        map.put("qq_access_token", accessToken.getToken());
        map.put("qq_openid", accessToken.getOpenId()); // openid
        map.put("qq_refresh_token", accessToken.getRefreshToken()); // refreshtoken
        map.put("secret", MD5.getMD5Str(accessToken.getOpenId() + "QQ_LOGIN_SECRET_PLACEHOLDER").toLowerCase());// 验证密钥，拼装规则是 md5（openid+固定秘钥）
        return map;
    }

    @Provides
    @QqOpenIdParams
    static Map<String, String> buildQqOpenIdParams(@TokenQualifier QQMusicAccessToken accessToken,
                                                   @EmptyParams Map<String, String> map) {
        map.put("cmd", "3");
        map.put("qq_access_token", accessToken.getToken());
        map.put("qq_openid", accessToken.getOpenId()); // openid
        return map;
    }

    /**
     * The method is unscoped, so Dagger calls it for each injection and every builder above gets a
     * distinct empty map.
     */
    @Provides
    @EmptyParams
    static Map<String, String> newParamMap() {
        return new HashMap<>();
    }

    @Provides
    @TokenQualifier
    static QQMusicAccessToken provideAccessToken(@SdkQualifier AccessTokenManager tokenManager) {
        return tokenManager.getQQMusicToken();
    }
}
