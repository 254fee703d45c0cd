/*
 * Builds the common request parameter map through Dagger's Factory contract. Each get() pulls a
 * ProfileManager, a parameter map and an access token from their providers, then fills that map in
 * place. The app, sign, device, client IP and timestamp keys are added on every call. Login keys
 * are added only when a token is present and logged in. The same filling logic appears in
 * ParamsModule.provideParams, so a key change must be made in both places.
 */
package com.pelvolio.opensdk.di.params;

import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.utils.DeviceUtil;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ParamsFactory implements Factory<Map<String, String>> {
  private final Provider<ProfileManager> profileManager;
  private final Provider<Map<String, String>> params;
  private final Provider<QQMusicAccessToken> accessToken;

  /**
   * Private so that instances come only from create(), which takes the three providers and stores
   * them unchanged.
   */
  private ParamsFactory(
      Provider<ProfileManager> profileManager,
      Provider<Map<String, String>> params,
      Provider<QQMusicAccessToken> accessToken) {
    this.profileManager = profileManager;
    this.params = params;
    this.accessToken = accessToken;
  }

  @Override
  public Map<String, String> get() {
    return provideParams(profileManager, params, accessToken);
  }

  private static Map<String, String> provideParams(
      Provider<ProfileManager> profileManagerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    // All three providers are resolved on every get(), so each map gets a newly read timestamp and
    // whatever token the provider returns at that moment.
    return fillParams(profileManagerProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  public static ParamsFactory create(
      Provider<ProfileManager> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return new ParamsFactory(profileMangerProvider, paramsProvider, accessTokenProvider);
  }

  private static Map<String, String> fillParams(ProfileManager profileManager, Map<String, String> params, QQMusicAccessToken accessToken) {
    // map and params are the same object: the keys are written into the map the provider supplied,
    // and that same instance is returned rather than a copy.
    Map<String, String> map = params;

        params.put("app_id", profileManager.getAppId());
        params.put("app_key", profileManager.getAppKey());
        params.put("sign", profileManager.getSign());
        params.put("device_id", profileManager.getDeviceId());
        String ipAddress = DeviceUtil.getClientIP();
        params.put("client_ip", ipAddress);

        String timestamp = ProfileManager.getTimestamp();
        params.put("timestamp", timestamp);

        // A null or logged-out token leaves only the six base keys. Login type -1 also returns at
        // once with just those keys.
        if (accessToken != null && accessToken.isLogin()) {
            int loginType = accessToken.getLoginType();
        if (loginType == -1) {
            if (map == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                return map;
            }
        } else {
            // For example, login type 3 with music id 12345 adds login_type "5", user_login_type
            // "3", music_id "12345" and music_key. For type 2, open_id takes the union id and
            // open_app_id takes the open id. Any other type gets only the two login_type keys.
            params.put("login_type", "5");
            params.put("user_login_type", String.valueOf(loginType));
            if (2 == loginType) {
                params.put("open_id", accessToken.getUnionId());
                params.put("open_app_id", accessToken.getOpenId());
                params.put("access_token", accessToken.getToken());
            } else if (3 == loginType) {
                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());
            }
        }
    }
    if (map == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
        return map;
    }
  }
}
