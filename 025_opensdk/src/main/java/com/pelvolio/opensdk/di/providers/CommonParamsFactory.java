/*
 * Builds the common request parameter map each time get is called. It pulls a profile manager, a
 * base map and an access token from their providers, then fills the base map with app, sign,
 * device, client IP and timestamp entries. Login entries are added on top only when the token
 * reports a login, and their shape depends on the login type. The map returned is the same
 * instance the params provider handed over, now changed in place, so whether calls share entries
 * depends on that provider.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.utils.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class CommonParamsFactory implements Factory<HashMap<String, String>> {
  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Supplies the map that is filled and returned; it is written into in place, not copied.
   */
  private final Provider<HashMap<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private CommonParamsFactory(Provider<ProfileManager> profileManagerProvider, Provider<HashMap<String, String>> paramsProvider, Provider<QQMusicAccessToken> accessTokenProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return fromProviders(profileManagerProvider, paramsProvider, accessTokenProvider);
  }

  public static CommonParamsFactory create(Provider<ProfileManager> profileManagerProvider, Provider<HashMap<String, String>> paramsProvider, Provider<QQMusicAccessToken> accessTokenProvider) {
    return new CommonParamsFactory(profileManagerProvider, paramsProvider, accessTokenProvider);
  }

  private static HashMap<String, String> fromProviders(Provider<ProfileManager> profileManagerProvider, Provider<HashMap<String, String>> paramsProvider, Provider<QQMusicAccessToken> accessTokenProvider) {
    return buildParams(profileManagerProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  private static HashMap<String, String> buildParams(final ProfileManager manager, final HashMap<String, String> hashMap, final QQMusicAccessToken accessToken) {
    HashMap<String, String> params = hashMap;
    params.put("app_id", manager.getAppId());
    params.put("app_key", manager.getAppKey());
    params.put("sign", manager.getSign());
    params.put("device_id", manager.getDeviceId());
    params.put("client_ip", DeviceUtil.getClientIP());
    params.put("timestamp", ProfileManager.getTimestamp());

    // Login params are only added for a logged-in token with a known login type
    if (accessToken != null && accessToken.isLogin()) {
      int type = accessToken.getLoginType();
      // A type of -1 skips all login entries even for a logged-in token. Any other type gets
      // login_type "5" and user_login_type set to the type as text. For example, type 3 gives
      // user_login_type "3" plus music_id and music_key, while types other than 2 and 3 get only
      // those two entries.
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

    // The check cannot fail here, since params is the map already written to; a null base map
    // would have thrown at the first put.
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
