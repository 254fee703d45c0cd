/*
 * Dagger providers that build the string maps of request parameters sent with API calls. Each map
 * provider starts from a new empty HashMap from provideEmptyParams and fills it from the
 * ProfileManager or from the QQMusicAccessToken that provideAccessToken reads out of the
 * AccessTokenManager. The common map always carries app identity, device id, client IP and
 * timestamp. It adds account fields only for a logged-in token with a login type other than -1.
 * The WeChat and QQ refresh maps and the QQ user-info map take their fields from the token, and
 * the two refresh maps add a hashed secret.
 */
package com.pelvolio.opensdk.di.params;

import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.EmptyParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQMusicCommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.WxRefreshParamsQualifier;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用参数提供module
 */
@Module
public abstract class ParamsModule {

    @QQMusicCommonParamsQualifier
    @Provides
    static Map<String,String> provideParams(@ApiQualifier ProfileManager profileManager, @EmptyParamsQualifier Map<String,String> params, @AccessTokenQualifier QQMusicAccessToken accessToken) {

        // These app and device fields are added whether or not a user is logged in.
        params.put("app_id", profileManager.getAppId());
        params.put("app_key", profileManager.getAppKey());
        params.put("sign", profileManager.getSign());
        params.put("device_id", profileManager.getDeviceId());
        String ipAddress = DeviceUtil.getClientIP();
        params.put("client_ip", ipAddress);

        // The timestamp is read each time this map is built, so each map carries its own build
        // time.
        String timestamp = ProfileManager.getTimestamp();
        params.put("timestamp", timestamp);

        // A null or logged-out token leaves only the app, device, IP and timestamp fields.
        if(accessToken != null && accessToken.isLogin()) {
            int loginType = accessToken.getLoginType();
            // A login type of -1 also returns here, before any account field is added.
            if(loginType == -1) {
                return params;
            }
            // login_type is always "5" here, and the token's own type goes in user_login_type, so
            // type 3 gives "5" and "3".
            params.put("login_type","5");
            params.put("user_login_type",String.valueOf(loginType));
            // Type 2 sends the union id as open_id and the open id as open_app_id. Type 3 sends
            // music_id and music_key. Any other type gets only the two login-type fields.
            if(2 == loginType){

                params.put("open_id",accessToken.getUnionId());
                params.put("open_app_id",accessToken.getOpenId());
                params.put("access_token",accessToken.getToken());

            }else if(3 == loginType){

                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());

            }
        }

        return params;
    }

    @WxRefreshParamsQualifier
    @Provides
    static Map<String,String> provideWxLoginParams(@AccessTokenQualifier QQMusicAccessToken accessToken, @EmptyParamsQualifier Map<String,String> params) {

        // The token is read here without a null check, so this map needs a token to be present.
        params.put("refresh_key","1");
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
        params.put("wx_openid", accessToken.getOpenId());
        params.put("wx_refresh_token", accessToken.getRefreshToken());
        // secret is the lowercased MD5 string of the music id joined with a fixed suffix.
        params.put("secret", MD5.getMD5Str(accessToken.getMusicId() +
                "<wx-login-salt>").toLowerCase());

        return params;
    }

    @QQRefreshParamsQualifier
    @Provides
    static Map<String,String> provideQqLoginParams(@AccessTokenQualifier QQMusicAccessToken accessToken, @EmptyParamsQualifier Map<String,String> params) {

        // The cmd value tells this map apart from the user-info map, which sends "3".
        params.put("cmd","2");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());
        params.put("qq_refresh_token", accessToken.getRefreshToken());
        // Unlike the WeChat secret, this one hashes the open id rather than the music id.
        params.put("secret", MD5.getMD5Str(accessToken.getOpenId() +
                "<qq-login-salt>").toLowerCase());

        return params;
    }

    @QQUserInfoParamsQualifier
    @Provides
    static Map<String,String> provideQqUserParams(@AccessTokenQualifier QQMusicAccessToken accessToken, @EmptyParamsQualifier Map<String,String> params) {

        // Only the token and open id are sent, with no secret.
        params.put("cmd","3");
        params.put("qq_access_token", accessToken.getToken());
        params.put("qq_openid", accessToken.getOpenId());

        return params;
    }

    @EmptyParamsQualifier
    @Provides
    static Map<String,String> provideEmptyParams() {
        // A new map is returned on each call, so providers that each fill one never share entries.
        return new HashMap<String, String>();
    }

    @AccessTokenQualifier
    @Provides
    static QQMusicAccessToken provideAccessToken(@ApiQualifier AccessTokenManager accessTokenManager) {
        // The token is read from the manager each time it is provided, so every map uses the token
        // held at that moment.
        return accessTokenManager.getQQMusicAccessToken();
    }

}
