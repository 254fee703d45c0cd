/*
 * Supplies the timestamped request parameter map, rebuilding it from fresh profile and token
 * values on every get() call. Its fields match RequestParamsModule.createTimestampedParams. There
 * are nine entries that come from the profile, a constant or the clock, including the plain app
 * key, the current time and a nonce. Up to three token entries follow, each added only when
 * non-empty. No signature is computed, so the map carries appkey itself instead of a sign.
 */
package com.pelvolio.opensdk.di.provider;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class TimestampedParamsFactory implements Factory<Map<String, String>> {
  private final RequestParamsModule module;
  private final Provider<KaolaProfile> accountInfoProvider;
  private final Provider<KaolaAccessToken> accessTokenProvider;

  private TimestampedParamsFactory(
      RequestParamsModule module,
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.accountInfoProvider = accountInfoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  private Map<String, String> provideInstance() {
    return provideTimestampedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  private static Map<String, String> provideFromProviders(
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return provideTimestampedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  @Override
  public Map<String, String> get() {
    return provideTimestampedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  public static TimestampedParamsFactory create(
      RequestParamsModule module,
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new TimestampedParamsFactory(module, accountInfoProvider, accessTokenProvider);
  }

  private static Map<String, String> provideTimestampedParams(
      KaolaProfile account,
      KaolaAccessToken token) {
    // A capacity of 14 gives a 16-slot table whose threshold of 12 fits the nine fixed keys plus
    // the three optional ones without a resize.
    HashMap<String, String> params = new HashMap<>(14);
    params.put("appid", account.getAppId());
    params.put("appkey", account.getAppKey());
    params.put("channel", account.getChannel());
    params.put("packagename", account.getPackageName());
    params.put("version", account.getVersionName());
    params.put("os", "android");
    params.put("deviceid", account.getDeviceId());
    // Each get() stamps the current millisecond time, so two maps built at different moments
    // differ in timestamp even with identical profile and token.
    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    // The nonce comes from the profile rather than being generated here, so repeated calls repeat
    // whatever value the profile holds.
    params.put("nonce", account.getNonceNum());
    // kradioUid, openid and token are each omitted when null or empty. Unlike the signed map, no
    // uid copy of the user id is added.
    String userId = token.getUserId();
    if (!TextUtils.isEmpty(userId)) {
      params.put("kradioUid", userId);
    }
    String openId = token.getOpenId();
    if (!TextUtils.isEmpty(openId)) {
      params.put("openid", openId);
    }
    String accessToken = token.getToken();
    if (!TextUtils.isEmpty(accessToken)) {
      params.put("token", accessToken);
    }
    return Preconditions.checkNotNull(
        params,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
