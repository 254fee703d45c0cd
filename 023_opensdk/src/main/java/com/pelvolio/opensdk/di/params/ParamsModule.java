/*
 * Provides the parameter maps that requests attach for app identity and login. provideParams
 * supplies an empty map, and provideAccessToken reads the current token from the application token
 * manager. Each remaining provider writes its keys into the injected map and returns that same
 * map. provideParams has no scope annotation, so Dagger calls it for each injection and every
 * qualified map starts empty.
 */
package com.pelvolio.opensdk.di.params;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.app.ApplicationQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParams;
import com.pelvolio.opensdk.di.qualifier.ParamsMap;
import com.pelvolio.opensdk.di.qualifier.QQMusicTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.QqLoginParams;
import com.pelvolio.opensdk.di.qualifier.QqTokenParams;
import com.pelvolio.opensdk.di.qualifier.WxLoginParams;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class ParamsModule {

    @Provides
    @ParamsMap
    HashMap<String, String> provideParams() {
        return new HashMap<>();
    }

    @QQMusicTokenQualifier
    @Provides
    QQMusicAccessToken provideAccessToken(@ApplicationQualifier AccessTokenManager tokenManager) {
        // Whatever getQQMusicToken returns is injected without a check. provideCommonParams
        // tolerates null, but the three login providers call its getters directly, so they need a
        // non-null token.
        return tokenManager.getQQMusicToken();
    }

    /**
     * 将app信息存到通用请求参数hashmap里面
     *
     * @param profileManger app_id、app_key、设备号
     * @param paramsMap     通用的请求参数集合
     * @return 包含通用的请求参数的一个HashMap对象
     */
    @Provides
    @CommonParams
    HashMap<String, String> provideCommonParams(@ApplicationQualifier QQMusicProfileManger profileManger,
                                                @ParamsMap HashMap<String, String> paramsMap,
                                                @QQMusicTokenQualifier QQMusicAccessToken tokenManager) {
        // Values are read when the map is built, so a map injected earlier keeps its older
        // timestamp.
        paramsMap.put("app_id", profileManger.getAppId());
        paramsMap.put("app_key", profileManger.getAppKey());
        paramsMap.put("sign", profileManger.getSign());
        paramsMap.put("device_id", profileManger.getDeviceId());
        paramsMap.put("client_ip", profileManger.getClientIp());
        paramsMap.put("timestamp", profileManger.getTimestamp());

        // Login fields are added only for a non-null, valid token whose login type is not -1.
        // Otherwise the map holds just the six app fields.
        if (tokenManager != null && tokenManager.isValid() && tokenManager
                .getLoginType() != -1) {
            // login_type is always "5", while user_login_type carries the token's own type. For
            // example, type 3 gives login_type "5" and user_login_type "3", plus music_id and
            // music_key. Any type other than 2 or 3 gets only these two keys.
            paramsMap.put("login_type", String.valueOf(5));
            int loginType = tokenManager.getLoginType();
            paramsMap.put("user_login_type", String.valueOf(loginType));
            if (2 == loginType) {
                paramsMap.put("open_id", tokenManager.getUnionId());
                paramsMap.put("open_app_id", tokenManager.getOpenId());
                paramsMap.put("access_token", tokenManager.getToken());

            } else if (3 == loginType) {
                paramsMap.put("music_id", String.valueOf(tokenManager.getMusicId()));
                paramsMap.put("music_key", tokenManager.getMusicKey());
            }
        }
        return paramsMap;

    }

    /**
     * 微信授权登陆参数列表
     *
     * @param tokenManager qq音乐的对象，其返回的数据有这些属性:
     *                     musicId->music_id
     *                     musicKey->music_key
     *                     openId->wx_openid
     *                     refreshToken->wx_refresh_token
     * @param paramsMap    请求参数集合
     * @return 集合
     */
    @WxLoginParams
    @Provides
    HashMap<String, String> provideWxLoginParams(@QQMusicTokenQualifier QQMusicAccessToken tokenManager,
                                                      @ParamsMap HashMap<String, String> paramsMap) {
        paramsMap.put("refresh_key", "1");
        paramsMap.put("music_id", String.valueOf(tokenManager.getMusicId()));
        paramsMap.put("music_key", tokenManager.getMusicKey());
        paramsMap.put("wx_openid", tokenManager.getOpenId());
        paramsMap.put("wx_refresh_token", tokenManager.getRefreshToken());

        //计算secret
        String sig = MD5.getMD5Str(String.valueOf(tokenManager.getMusicId())
                + "pc_music_wxlogin").toLowerCase();
        paramsMap.put("secret", sig);
        return paramsMap;

    }

    @QqLoginParams
    @Provides
    HashMap<String, String> provideQqLoginParams(@QQMusicTokenQualifier QQMusicAccessToken tokenManager,
                                                 @ParamsMap HashMap<String, String> paramsMap) {

        // cmd "2" and the secret set this map apart from the @QqTokenParams map, which sends cmd
        // "3" with only the access token and open id.
        paramsMap.put("cmd", "2");
        paramsMap.put("qq_access_token", tokenManager.getToken());
        paramsMap.put("qq_openid", tokenManager.getOpenId());
        paramsMap.put("qq_refresh_token", tokenManager.getRefreshToken());

        //计算secret
        String sig = MD5.getMD5Str(
                tokenManager.getOpenId() + "music_opi_qqconnet_login")
                .toLowerCase();
        paramsMap.put("secret", sig);
        return paramsMap;

    }


    @QqTokenParams
    @Provides
    HashMap<String, String> provideQqTokenParams(@QQMusicTokenQualifier QQMusicAccessToken tokenManager, @ParamsMap HashMap<String,String> paramsMap){
        // This map has no secret, and like the other login maps it reads every value from the
        // token, so the token must be non-null.
        paramsMap.put("cmd", "3");
        paramsMap.put("qq_access_token", tokenManager.getToken());
        paramsMap.put("qq_openid", tokenManager.getOpenId());
        return paramsMap;
    }
}
