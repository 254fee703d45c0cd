/*
 * Supplies the signed request parameter map. On each get() it pulls the profile and token from
 * their providers and assembles the map itself. The steps mirror
 * RequestParamsModule.createSignedParams. First appid, packagename, os, deviceid and an optional
 * openid are put. StringUtil.createSign then combines those with the app key into sign. Channel,
 * version, the user ids and the token follow outside the signature. Keeping both copies in step
 * keeps the two bindings producing the same signature.
 */
package com.pelvolio.opensdk.di.provider;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class SignedParamsFactory implements Factory<Map<String, String>> {
  private final RequestParamsModule module;
  private final Provider<KaolaProfile> accountInfoProvider;
  private final Provider<KaolaAccessToken> accessTokenProvider;

  private SignedParamsFactory(
      RequestParamsModule module,
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.accountInfoProvider = accountInfoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  private Map<String, String> provideInstance() {
    return provideSignedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  private static Map<String, String> provideFromProviders(
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return provideSignedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  @Override
  public Map<String, String> get() {
    return provideSignedParams(accountInfoProvider.get(), accessTokenProvider.get());
  }

  public static SignedParamsFactory create(
      RequestParamsModule module,
      Provider<KaolaProfile> accountInfoProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new SignedParamsFactory(module, accountInfoProvider, accessTokenProvider);
  }

  private static Map<String, String> provideSignedParams(
      KaolaProfile account,
      KaolaAccessToken token) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appid", account.getAppId());
    params.put("packagename", account.getPackageName());
    params.put("os", "android");
    params.put("deviceid", account.getDeviceId());
    String openId = token.getOpenId();
    if (!TextUtils.isEmpty(openId)) {
      params.put("openid", openId);
    }
    // createSign sees only the entries put so far. For example, with an empty openid it signs
    // exactly appid, packagename, os and deviceid, four entries.
    params.put("sign", StringUtil.createSign(params, account.getAppKey()));
    params.put("channel", account.getChannel());
    params.put("version", account.getVersionName());
    String userId = token.getUserId();
    // A non-empty user id is written as both kradioUid and uid. A null or empty id adds neither.
    if (!TextUtils.isEmpty(userId)) {
      params.put("kradioUid", userId);
      params.put("uid", userId);
    }
    String accessToken = token.getToken();
    if (!TextUtils.isEmpty(accessToken)) {
      params.put("token", accessToken);
    }
    // params is a new map here and cannot be null, so the check never throws.
    return Preconditions.checkNotNull(
        params,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
