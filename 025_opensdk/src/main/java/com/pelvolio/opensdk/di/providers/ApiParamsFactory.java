/*
 * Builds the common request parameter map from a profile and an access token. get() pulls one
 * profile and one token from their providers and hands both to proxyProvideApiParams, which fills
 * the same keys as ApiParamsModule.provideApiParams and then passes the map through a non-null
 * check. A new HashMap is built on every call, and the timestamp is read from
 * DateUtil.getServerTime() at that moment, so two calls can return different maps.
 */
package com.pelvolio.opensdk.di.providers;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.utils.DateUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ApiParamsFactory implements Factory<Map<String,String>> {
  private final ApiParamsModule module;

  private final Provider<KaolaProfile> storeProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  private ApiParamsFactory(
      ApiParamsModule module,
      Provider<KaolaProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {  
    this.module = module;
    this.storeProvider = storeProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String,String> get() {  
    return proxyProvideApiParams(storeProvider.get(), accessTokenProvider.get());
  }

  private static Map<String,String> provideInstance(
      Provider<KaolaProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return proxyProvideApiParams(storeProvider.get(), accessTokenProvider.get());
  }

  public static ApiParamsFactory create(
      ApiParamsModule module,
      Provider<KaolaProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {  
    return new ApiParamsFactory(module, storeProvider, accessTokenProvider);
  }

  /** Builds the same params as {@link ApiParamsModule#provideApiParams(KaolaProfile, KaolaAccessToken)}. */
  private static Map<String,String> proxyProvideApiParams(
      KaolaProfile store,
      KaolaAccessToken accessToken) {  
    // The eight fixed entries go in unconditionally; a getter that returns null is stored as a
    // null value, since HashMap accepts null values.
    Map<String, String> params = new HashMap<>(14);
    params.put("appid", store.getAppId());
    params.put("channel", store.getChannel());
    params.put("packagename", store.getPackageName());
    params.put("version", store.getVersionName());
    params.put("os", "android");
    params.put("deviceid", store.getDeviceId());
    params.put("timestamp", String.valueOf(DateUtil.getServerTime()));
    params.put("nonce", store.getNonceNum());
    // The three user fields are added only when non-empty (TextUtils.isEmpty treats null and empty
    // alike), so with no user id, open id or token the map holds just the eight app and device
    // entries.
    String kradioUid = accessToken.getUserId();
    if (!TextUtils.isEmpty(kradioUid)) {
      params.put("kradioUid", kradioUid);
    }
    String openId = accessToken.getOpenId();
    if (!TextUtils.isEmpty(openId)) {
      params.put("openid", openId);
    }
    String token = accessToken.getToken();
    if (!TextUtils.isEmpty(token)) {
      params.put("token", token);
    }
    return Preconditions.checkNotNull(
        params,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
