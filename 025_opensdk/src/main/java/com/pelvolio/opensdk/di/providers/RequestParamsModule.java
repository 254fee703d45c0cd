/*
 * Builds the string maps of request parameters that Dagger injects under qualifier annotations.
 * Each map provider starts from the empty map of provideBaseParams and fills it in place, and
 * every one reads the token that provideAccessToken fetches from AccessTokenManager. The common
 * map carries app, device and timestamp fields and adds credentials only for a valid token. The
 * WeChat-login, QQ-login and QQ-bind maps each carry their own fields, and the two login maps also
 * carry an MD5 secret.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQBindParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQLoginParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.WxLoginParamsQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

/*
 * 注解与providers方法一一对应关系
 *
 */
@Module
public abstract class RequestParamsModule {
    /**
     * The app, sign, device and timestamp values are read from the profile manager at injection
     * time, so each injected map holds the values current at that moment.
     */
    @Provides
    @CommonParamsQualifier
    static HashMap<String, String> provideCommonParams(@AppScope QQMusicProfileManger manager,
                                                              @BaseParamsQualifier HashMap<String, String> hashMap,
                                                              @AccessTokenQualifier QQMusicAccessToken accessToken) {

        HashMap<String, String> params = hashMap;
        params.put("app_id", manager.getAppId());
        params.put("app_key", manager.getAppKey());
        params.put("sign", manager.getSign());
        params.put("device_id", manager.getDeviceId());
        params.put("client_ip", DeviceUtil.getClientIP());
        params.put("timestamp", manager.getTimestamp());

        // Login params are only added for a logged-in token with a known login type
        if (accessToken != null && accessToken.isValid()) {
            int type = accessToken.getLoginType();
            // A type of -1 adds no login fields. For any other type, login_type is always "5" and
            // the real type goes in user_login_type. For example, type 3 yields user_login_type
            // "3" plus music_id and music_key. Type 2 yields open_id, open_app_id and
            // access_token. Other types get only the two type fields.
            if (type != -1) {
                params.put("login_type", "5");
                params.put("user_login_type", String.valueOf(type));
                if (2 == type) {
                    params.put("open_id", accessToken.getUnionId());
                    params.put("open_app_id", accessToken.getOpenId());
                    params.put("access_token", accessToken.getToken());
                } else if (3 == type) {
                    params.put("music_id", String.valueOf(accessToken.getMusicId()));
                    params.put("music_key", accessToken.getMusicKey());
                }
            }
        }

        return params;
    }

    /**
     * The token must be non-null here, because it is dereferenced without the check used in
     * provideCommonParams.
     */
    @Provides
    @WxLoginParamsQualifier
    static HashMap<String, String> provideWxLoginParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                                @BaseParamsQualifier HashMap<String, String> hashMap) {
        HashMap<String, String> params = hashMap;
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
        params.put("wx_openid", accessToken.getOpenId());
        params.put("wx_refresh_token", accessToken.getRefreshToken());
        // The secret is the lowercased MD5 string of the music id's string form followed by a
        // fixed salt.
        String md5Str = MD5.getMD5Str(accessToken.getMusicId() + "<wx-login-salt>");
        params.put("secret", md5Str.toLowerCase());
        return params;
    }

    @Provides
    @QQLoginParamsQualifier
    static HashMap<String, String> provideQqLoginParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                                @BaseParamsQualifier HashMap<String, String> hashMap) {
        HashMap<String, String> params = hashMap;
        params.put("cmd", "2");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        params.put("qq_refresh_token", accessToken.getRefreshToken());
        // This uses the same secret scheme as the WeChat map, but it is keyed on the QQ open id
        // with its own salt.
        String md5Str = MD5.getMD5Str(accessToken.getOpenId() + "<qq-login-salt>");
        params.put("secret", md5Str.toLowerCase());
        return params;
    }

    @Provides
    @QQBindParamsQualifier
    static HashMap<String, String> provideQqBindParams(@AccessTokenQualifier QQMusicAccessToken accessToken,
                                                               @BaseParamsQualifier HashMap<String, String> hashMap) {
        HashMap<String, String> params = hashMap;
        // Binding sends only cmd "3" with the QQ token and open id, and adds no refresh token or
        // secret.
        params.put("cmd", "3");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        return params;
    }

    /**
     * With no scope annotation, Dagger calls this for every injection, so each qualified map gets
     * its own empty HashMap rather than sharing one.
     */
    @Provides
    @BaseParamsQualifier
    static HashMap<String, String> provideBaseParams() {
        return new HashMap<>();
    }

    /**
     * The token is fetched anew at each injection, and only provideCommonParams checks it for
     * null.
     */
    @Provides
    @AccessTokenQualifier
    static QQMusicAccessToken provideAccessToken(@AppScope AccessTokenManager manager) {
        return manager.getQQMusicToken();
    }


}
