/*
 * Builds request parameter maps as Dagger @Provides methods. Each map starts as the HashMap from
 * the @QQMusicNewParam binding, which provideNewHashMap creates new on each call, and the other
 * methods fill that object in place and return it. provideQQMusicCommonParam adds profile values
 * and, for a usable access token, login fields; the refresh and user-info methods add a command or
 * switch plus token data read from QQMusicAccessTokenManager. provideQQMusicAccessToken hands out
 * the token held by AccessTokenManager.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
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

/**
 * QQ音乐模块
 */
@Module
public class QQMusicModule {

  /**
   * QQ音乐公共参数(App级别)
   */
  @Provides
  @QQMusicParam
  public HashMap<String, String> provideQQMusicCommonParam(
      @AppScope QQMusicProfileManger profileManger,
      @QQMusicNewParam HashMap<String, String> params,
      @AppScope QQMusicAccessTokenManager accessTokenManager) {
    // put overwrites, so if the injected map already holds any of these keys their values are
    // replaced by the profile values.
    params.put("app_id", profileManger.getAppId());   // appid
    params.put("app_key", profileManger.getAppKey()); // appkey
    params.put("sign", profileManger.getSign());      // 接口签名
    params.put("device_id", profileManger.getDeviceId());      // 设备id
    params.put("client_ip", profileManger.getClientIp());      // 客户端IP
    params.put("timestamp", profileManger.getTimestamp());      // 时间戳
    // Token fields are added only when a token exists, reports valid and has a login type other
    // than -1; otherwise the map holds just the six profile keys.
    QQMusicAccessToken accessToken = accessTokenManager.getAccessToken();
    if (accessToken != null && accessToken.isValid() && accessToken.getLoginType() != -1) {
      // login_type is the constant "5" whenever the token check passes, while the token's own type
      // goes to user_login_type.
      params.put("login_type", String.valueOf(5));
      int loginType = accessToken.getLoginType();
      params.put("user_login_type", String.valueOf(loginType));
      // 2: QQ登录, 3: 微信登录(用 music_id/music_key)
      if (2 == loginType) {
        params.put("open_id", accessToken.getOpenId());
        params.put("open_app_id", accessToken.getAppId());
        params.put("access_token", accessToken.getToken());
      } else if (3 == loginType) {
        params.put("music_id", String.valueOf(accessToken.getMusicId()));
        params.put("music_key", accessToken.getMusicKey());
      }
    }
    return params;
  }

  /**
   * QQ音乐微信登录刷新参数(App级别)
   */
  @Provides
  @WeChatRefreshParam
  public HashMap<String, String> provideWxRefreshParams(
      @AppScope QQMusicAccessTokenManager accessTokenManager,
      @QQMusicNewParam HashMap<String, String> params) {
    // Values are read from the manager at call time, so the map reflects the account data it holds
    // then; a null getter result is stored as a null value, since HashMap accepts nulls.
    params.put("refresh_key", "1");                         // 刷新开关
    params.put("music_id", String.valueOf(accessTokenManager.getMusicId()));    // 音乐账号的musicid
    params.put("music_key", accessTokenManager.getMusicKey()); // 音乐账号的musickey
    params.put("wx_openid", accessTokenManager.getOpenId()); // 微信openId
    params.put("wx_refresh_token", accessTokenManager.getRefreshToken());  // 授权时拿到的refresh_token
    // secret is derived by appending a fixed suffix to the music id (turned into text by string
    // concatenation), hashing with MD5.getMD5Str and lowercasing, so the result does not depend on
    // the case that helper returns.
    params.put("secret", MD5.getMD5Str(accessTokenManager.getMusicId() + "pc_music_wxlogin")
        .toLowerCase()); // music_id + "pc_music_wxlogin" 的md5小写值
    return params;
  }

  /**
   * QQ音乐刷新AccessToken参数(App级别)
   */
  @Provides
  @QQRefreshParam
  public HashMap<String, String> provideQQRefreshParams(
      @AppScope QQMusicAccessTokenManager accessTokenManager,
      @QQMusicNewParam HashMap<String, String> params) {
    // This map carries no profile keys such as app_id, only the fields put below plus anything the
    // injected map already held.
    params.put("cmd", "2");                                 // 刷新命令
    params.put("qq_access_token", accessTokenManager.getToken());    // 授权时拿的access_token
    params.put("qq_openid", accessTokenManager.getOpenId());         // qq的openid
    params.put("qq_refresh_token", accessTokenManager.getRefreshToken());  // 授权时的refresh_token
    // secret here joins the open id with a different fixed suffix, then hashes and lowercases it,
    // so any change in the open id changes the secret.
    params.put("secret", MD5.getMD5Str(accessTokenManager.getOpenId() + "music_opi_qqconnet_login")
        .toLowerCase()); // openID + "music_opi_qqconnet_login" 的md5小写值
    return params;
  }

  /**
   * QQ音乐获取QQ用户信息参数(App级别)
   */
  @Provides
  @QQUserInfoParam
  public HashMap<String, String> provideQQUserInfoParams(
      @AppScope QQMusicAccessTokenManager accessTokenManager,
      @QQMusicNewParam HashMap<String, String> params) {
    // Only three keys are added: the command, the token and the open id; no secret is computed for
    // this request.
    params.put("cmd", "3");                                  // 用户信息命令
    params.put("qq_access_token", accessTokenManager.getToken());    // 授权时拿的access_token
    params.put("qq_openid", accessTokenManager.getOpenId());         // qq的openid
    return params;
  }

  //QQ音乐每次请求使用不同的参数map对象
  @Provides
  @QQMusicNewParam
  public HashMap<String, String> provideNewHashMap() {
    // Keeps no state and returns an empty new map on each call, so keys put by one provider method
    // do not show up in a map given to another.
    return new HashMap<>();
  }

  /**
   * Static, so it can be called without a module instance; it returns whatever token
   * AccessTokenManager reports at that moment.
   */
  @Provides
  @AccessTokenQualifier
  static QQMusicAccessToken provideQQMusicAccessToken(@AppScope AccessTokenManager accessTokenManager) {
    return accessTokenManager.getQQMusicToken();
  }
}
