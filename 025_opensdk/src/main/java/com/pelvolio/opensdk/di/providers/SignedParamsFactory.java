/*
 * Builds the signed request parameter map from an AccountProfile and an access token. get()
 * resolves both from their providers and passes them to proxyProvideSignedParams, which fills the
 * map in a fixed order, signs a subset of it with the profile's app key through
 * StringUtil.createSign, and then adds the remaining keys. A fresh map is returned on every call
 * and passes a non-null check before return.
 */
package com.pelvolio.opensdk.di.providers;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class SignedParamsFactory implements Factory<Map<String,String>> {
  private final ApiParamsModule module;

  private final Provider<AccountProfile> storeProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  private SignedParamsFactory(
      ApiParamsModule module,
      Provider<AccountProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {  
    this.module = module;
    this.storeProvider = storeProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String,String> get() {  
    return proxyProvideSignedParams(storeProvider.get(), accessTokenProvider.get());
  }

  private static Map<String,String> provideInstance(
      Provider<AccountProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return proxyProvideSignedParams(storeProvider.get(), accessTokenProvider.get());
  }

  public static SignedParamsFactory create(
      ApiParamsModule module,
      Provider<AccountProfile> storeProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {  
    return new SignedParamsFactory(module, storeProvider, accessTokenProvider);
  }

  /** Builds the same params as {@link ApiParamsModule#provideSignedParams(AccountProfile, KaolaAccessToken)}. */
  private static Map<String,String> proxyProvideSignedParams(
      AccountProfile store,
      KaolaAccessToken accessToken) {  
    // Only the keys put before the sign line reach createSign: appid, packagename, os, deviceid,
    // and openid when non-empty; reordering these puts changes what the signature covers.
    Map<String, String> commonParams = new HashMap<String, String>();
    commonParams.put("appid", store.getAppId());
    commonParams.put("packagename", store.getPackageName());
    commonParams.put("os", "android");
    commonParams.put("deviceid", store.getDeviceId());
    String openId = accessToken.getOpenId();
    if (!TextUtils.isEmpty(openId)) {
      commonParams.put("openid", openId);
    }
    commonParams.put("sign", StringUtil.createSign(commonParams, store.getAppKey()));
    commonParams.put("channel", store.getChannel());
    commonParams.put("version", store.getVersion());
    // udid prefers the user id: with user id "42" the map gains kradioUid, uid and udid all set to
    // "42"; with a null or empty id only udid is added, repeating deviceid.
    String uid;
    String kUid = accessToken.getUserId();
    if (!TextUtils.isEmpty(kUid)) {
      commonParams.put("kradioUid", kUid);
      commonParams.put("uid", kUid);
      uid = kUid;
    } else {
      uid = store.getDeviceId();
    }
    commonParams.put("udid", uid);
    String token = accessToken.getToken();
    if (!TextUtils.isEmpty(token)) {
      commonParams.put("token", token);
    }
    String sdkVersion = store.getSdkVersion();
    if (!TextUtils.isEmpty(sdkVersion)) {
      commonParams.put("sdkversion", sdkVersion);
    }
    // lat and lng are always sent, a null coordinate as an empty string, whereas token and
    // sdkversion are omitted when empty.
    String latitude = store.getLatitude();
    commonParams.put("lat", latitude == null ? "" : latitude);
    String longitude = store.getLongitude();
    commonParams.put("lng", longitude == null ? "" : longitude);
    return Preconditions.checkNotNull(
        commonParams,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
